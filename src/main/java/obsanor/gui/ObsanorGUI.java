package obsanor.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Base de la interfaz gráfica así como de sus componentes principales.
 */
public class ObsanorGUI extends JFrame {
    
    private static final Logger LOGGER = Logger.getLogger(ObsanorGUI.class.getName());
    private static final long serialVersionUID = 1L;

    public ObsanorGUI(String title, String configuracion) {
    	super();
    	setTitle(title);
        setMinimumSize(new Dimension(800, 600));
        setMaximumSize(new Dimension(1000, 800));
        // Icon for frame and other
        ImageIcon img = CargadorImagenes.createImageIcon("squareboard.png", "Icono obsanor");
        // setIconImage is only called when an image was returned.
        if(img!=null)
        	setIconImage(img.getImage());
        getContentPane().setBackground(Color.GRAY);

        // Layout components 
        GUITablero guiTablero = new GUITablero(configuracion);
        GUICaja guiCajaBlancas = new GUICaja(guiTablero.obtenerCajaBlancas(), guiTablero);
        GUICaja guiCajaNegras = new GUICaja(guiTablero.obtenerCajaNegras(), guiTablero);
        guiTablero.establecerGuiCajaNegras(guiCajaNegras);
        guiTablero.establecerGuiCajaBlancas(guiCajaBlancas);
        // contenedor tablero en disposición BorderLayout
        JPanel panelGUITablero = new JPanel();
        // tablero en el centro
        panelGUITablero.setLayout(new BorderLayout());
        panelGUITablero.add(guiTablero, BorderLayout.CENTER);
        // cajas a izquierda y derecha del tablero
        panelGUITablero.add(guiCajaBlancas, BorderLayout.LINE_START);
        panelGUITablero.add(guiCajaNegras, BorderLayout.LINE_END);
        
        // These views receive the board. The board uses its registered message bar, move list and
        // text help on every move and undo.
        BarraMensaje mensaje = new BarraMensaje(guiTablero);
        GUIListaJugadas guiListaJugadas = new GUIListaJugadas(guiTablero);
        GUIAyudaTexto guiAyudaTexto = new GUIAyudaTexto(guiTablero);
        
        // JTabbedPane
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab("Tablero",panelGUITablero);
        tabbedPane.addTab("Ayuda en texto", guiAyudaTexto);
        tabbedPane.addTab("Jugadas",guiListaJugadas);
        // añadir tabbedPane centro y la barra de mensajes al norte
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(mensaje, BorderLayout.NORTH);
        
        // situar estado de caja inicial sin turno
        guiTablero.deshabilitarCajaSinTurno();
        LOGGER.info(() -> "Finalizada inicialización GUI");
	}
}
