package obsanor.gui;

import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * Interfaz gráfica que se refleja en GUIListaJugadas.
 * Con la lista de historial de jugadas en una Jlist.
 */
public class ListaJugadas extends JList<String> {
    
    private static final Logger LOGGER = Logger.getLogger(ListaJugadas.class.getName());
    private static final long serialVersionUID = 1L;
    
    private DefaultListModel<String> modelo = new DefaultListModel<String>();	// modelo lista
    
	public ListaJugadas() {
		super();
		// asociar el modelo a la JList padre (JList<String>)
		setModel(modelo);
		// Allows selecting one contiguous range of moves.
		setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        setLayoutOrientation(JList.VERTICAL);
        setVisibleRowCount(-1);
	}
	/**
	 * AÑADIR una jugada al modelo de la lista
	 * @param jugada
	 */
	public void añadir(String jugada) {
		LOGGER.info(() -> "Añadir texto a lista de jugadas " + jugada);
		modelo.addElement(jugada);
	}
	/**
	 * Reiniciar lista de jugadas
	 */
	public void reiniciar() {
		LOGGER.info(() -> "Reiniciando lista de jugadas");
		modelo.removeAllElements();
	}
	/**
	 * ELIMINAR ultima jugada en lista de jugadas
	 */
	public void eliminarUltimaJugada() {
		// On an empty list this does nothing.
		if(modelo.getSize() > 0)
			modelo.remove(modelo.getSize()-1);
	}
}
