package obsanor.modelo;

/**
 * Celda del tablero con sus coordenadas y la pieza que contiene, si la hay.
 */
public class Celda {

	private final int fila;
	private final int columna;
	private Pieza pieza;	// null si la celda está vacía

	/**
	 * Package-private, so only Tablero creates cells.
	 */
	Celda(int fila, int columna) {
		this.fila = fila;
		this.columna = columna;
	}
	public int consultarFila() {
		return fila;
	}
	public int consultarColumna() {
		return columna;
	}
	/**
	 * @return la pieza colocada o null si la celda está vacía
	 */
	public Pieza consultarPieza() {
		return pieza;
	}
	public boolean estaVacia() {
		return pieza == null;
	}
	/**
	 * Coloca una pieza en la celda.
	 * @param pieza pieza a colocar
	 */
	void colocar(Pieza pieza) {
		// Passing null empties the cell; Tablero.clonar relies on this for empty cells.
		this.pieza = pieza;
	}
	@Override
	public String toString() {
		return "Celda [fila=" + fila + ", columna=" + columna + ", pieza="
				+ (estaVacia() ? "vacía" : pieza.consultarFigura() + " " + pieza.consultarColor()) + "]";
	}
}
