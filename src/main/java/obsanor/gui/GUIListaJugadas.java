package obsanor.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;

import obsanor.util.Color;

/**
 * Panel con las listas de jugadas de blancas y negras.
 */
public class GUIListaJugadas extends JPanel {

    private static final Logger LOGGER = Logger.getLogger(GUIListaJugadas.class.getName());
    private static final long serialVersionUID = 1L;

    private ListaJugadas listaJugadasBlancas;
    private ListaJugadas listaJugadasNegras;

    public GUIListaJugadas(GUITablero tablero) {
        tablero.registrarGUIListaJugadas(this);
        inicializarGUI();
    }

    private void inicializarGUI() {
        LOGGER.info("Inicializando cajas");

        // Two equal columns: white moves on the left, black moves on the right.
        setLayout(new GridLayout(1, 2));

        JPanel panelBlancas = new JPanel(new BorderLayout());
        panelBlancas.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        JPanel panelNegras = new JPanel(new BorderLayout());
        panelNegras.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        // panel cajas blancas
        JLabel tituloBlancas = new JLabel("Blancas");
        listaJugadasBlancas = new ListaJugadas();
        panelBlancas.add(tituloBlancas, BorderLayout.PAGE_START);
        // The vertical scroll bar always shows and the horizontal one never does, so long entries
        // are not reachable by scrolling sideways.
        panelBlancas.add(
                new JScrollPane(listaJugadasBlancas, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER),
                BorderLayout.CENTER);

        // panel cajas negras
        JLabel tituloNegras = new JLabel("Negras");
        listaJugadasNegras = new ListaJugadas();
        panelNegras.add(tituloNegras, BorderLayout.PAGE_START);
        panelNegras.add(
                new JScrollPane(listaJugadasNegras, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER),
                BorderLayout.CENTER);

        add(panelBlancas);
        add(panelNegras);

        LOGGER.info("Finalizada inicialización de cajas");
    }

    /**
     * Añade una jugada a la lista de jugadas del color que se pasa como parámetro.
     * 
     * @param color el color de la pieza jugada.
     * @param texto el texto de la jugada.
     */
    public void añadirJugada(final Color color, final String texto) {
        LOGGER.info(() -> "Añadir jugada con color " + color + " y texto " + texto);
        // Any colour other than BLANCO goes to the black list; the entry ends with the colour's
        // character.
        if (color == Color.BLANCO)
            listaJugadasBlancas.añadir(texto + color.toChar());
        else
            listaJugadasNegras.añadir(texto + color.toChar());
    }

    /**
     * Limpia las dos cajas de jugadas blancas y negras.
     */
    public void reiniciar() {
        LOGGER.info(() -> "Reiniciando cajas");
        listaJugadasBlancas.reiniciar();
        listaJugadasNegras.reiniciar();
    }

    /**
     * @param turnoContrario el color de la pieza que ha sido deshecha por el usuario al pulsar botón de "deshacer".
     */
    public void eliminarUltimaJugada(final Color turnoContrario) {
        // Removes from the list of the colour passed in, which must be the colour of the undone
        // move rather than the side now to play.
        if (turnoContrario == Color.BLANCO)
            listaJugadasBlancas.eliminarUltimaJugada();
        else
            listaJugadasNegras.eliminarUltimaJugada();
    }
}
