/*
 * Shows the board state as plain text in an AWT TextArea under a titled, lowered-bevel panel. The
 * constructor builds the widgets first and then registers the panel with the GUITablero, so the
 * text area already exists when the board keeps its reference. Both public methods replace the
 * whole text.
 */
package obsanor.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class GUIAyudaTexto extends JPanel {

    private static final Logger LOGGER = Logger.getLogger(GUIAyudaTexto.class.getName());
    private static final long serialVersionUID = 1L;

    private TextArea tableroEnFormatoTexto;

    public GUIAyudaTexto(final GUITablero tablero) {
        inicializarGUI();
        tablero.registrarGUIAyudaTexto(this);
    }

    private void inicializarGUI() {
        LOGGER.info("Inicializando ayuda texto");

        // A one-cell grid lets the single inner panel fill all the space this panel is given.
        setLayout(new GridLayout(1, 1));

        JPanel central = new JPanel(new BorderLayout());
        central.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        JLabel tituloPanel = new JLabel("Estado en formato texto");
        central.add(tituloPanel, BorderLayout.PAGE_START);

        // An AWT TextArea is heavyweight and brings its own scrollbars, so it is not wrapped in a
        // JScrollPane.
        tableroEnFormatoTexto = new TextArea();
        central.add(tableroEnFormatoTexto, BorderLayout.CENTER);
        add(central);

        LOGGER.info("Finalizada inicialización de ayuda texto");
    }

    /**
     * Muestra el texto que se pasa como parámetro.
     * 
     * @param texto el texto a mostrar.
     */
    public void añadirTexto(String texto) {
        // setText replaces the previous content rather than appending to it.
        LOGGER.info(() -> "Añadir texto " + texto);
        tableroEnFormatoTexto.setText(texto);
    }

    /**
     * Cambia todo el texto por el que se pasa como parámetro.
     * 
     * @param texto el nuevo texto.
     */
    public void reiniciar(final String texto) {
        // Behaves like añadirTexto and differs only in the logged message.
        LOGGER.info(() -> "Reiniciando ayuda texto");
        tableroEnFormatoTexto.setText(texto);
    }

}
