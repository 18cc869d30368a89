package obsanor.excepcion;

/**
 * Excepción lanzada cuando la fila o la columna quedan fuera del tablero.
 */
public class CoordenadasIncorrectasException extends Exception {

	/**
	 * Fixed version id for serialization, which every Exception supports.
	 */
	private static final long serialVersionUID = 1L;

	public CoordenadasIncorrectasException(String mensaje) {
		super(mensaje);
	}
}
