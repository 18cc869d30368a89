package obsanor.modelo;

import java.util.ArrayList;
import java.util.List;

import obsanor.excepcion.CoordenadasIncorrectasException;

/**
 * Tablero de juego formado por una matriz de celdas, vacío al crearse.
 */
public class Tablero {

	private final Celda[][] celdas;

	/**
	 * Crea el tablero de 4 x 4 celdas de obsanor.
	 */
	public Tablero() {
		// Partida's 2 x 2 zones fit this 4 x 4 size exactly.
		this(4, 4);
	}
	/**
	 * Crea un tablero vacío con las dimensiones dadas.
	 * @param filas número de filas
	 * @param columnas número de columnas
	 */
	public Tablero(int filas, int columnas) {
		// Each cell stores its own coordinates, which always match its index in the matrix.
		celdas = new Celda[filas][columnas];
		for (int i = 0; i < filas; i++)
			for (int j = 0; j < columnas; j++)
				celdas[i][j] = new Celda(i, j);
	}
	public int consultarNumeroFilas() {
		return celdas.length;
	}
	public int consultarNumeroColumnas() {
		// Reads row 0, so a board with zero rows throws ArrayIndexOutOfBoundsException here.
		return celdas[0].length;
	}
	/**
	 * Retorna la celda en las coordenadas dadas.
	 * @param fila fila de la celda
	 * @param columna columna de la celda
	 * @return la celda
	 * @throws CoordenadasIncorrectasException si las coordenadas quedan fuera del tablero
	 */
	public Celda consultarCelda(int fila, int columna) throws CoordenadasIncorrectasException {
		// Callers get the checked exception instead of ArrayIndexOutOfBoundsException. Both -1 and
		// the size itself (4) are rejected.
		if (fila < 0 || fila >= consultarNumeroFilas() || columna < 0 || columna >= consultarNumeroColumnas())
			throw new CoordenadasIncorrectasException("Coordenadas fuera del tablero: (" + fila + ", " + columna + ")");
		return celdas[fila][columna];
	}
	/**
	 * Retorna todas las celdas del tablero, fila a fila.
	 * @return lista de celdas
	 */
	public List<Celda> consultarCeldas() {
		// A new list on each call, holding the board's own cells, so changes to those cells reach
		// the board.
		List<Celda> lista = new ArrayList<>();
		for (Celda[] fila : celdas)
			for (Celda celda : fila)
				lista.add(celda);
		return lista;
	}
	/**
	 * Coloca una pieza en la celda de las coordenadas dadas.
	 * @param pieza pieza a colocar
	 * @param fila fila de la celda
	 * @param columna columna de la celda
	 * @throws CoordenadasIncorrectasException si las coordenadas quedan fuera del tablero
	 */
	public void colocar(Pieza pieza, int fila, int columna) throws CoordenadasIncorrectasException {
		consultarCelda(fila, columna).colocar(pieza);
	}
	/**
	 * Retorna una copia del tablero con celdas propias.
	 * @return copia del tablero
	 */
	public Tablero clonar() {
		// Empty cells copy a null piece and stay empty. Pieces are shared, not copied.
		Tablero copia = new Tablero(consultarNumeroFilas(), consultarNumeroColumnas());
		for (Celda celda : consultarCeldas())
			copia.celdas[celda.consultarFila()][celda.consultarColumna()].colocar(celda.consultarPieza());
		return copia;
	}
	/**
	 * Retorna el tablero en texto: una línea por fila con los números de fila y columna,
	 * cada pieza como figura y color y cada celda vacía como un guion.
	 * @return tablero en formato texto
	 */
	public String aTexto() {
		// The leading space covers the one-digit row number, so headers line up only up to 10
		// rows. Each column takes 4 characters, for example " 0  ".
		StringBuilder texto = new StringBuilder(" ");
		for (int j = 0; j < consultarNumeroColumnas(); j++)
			texto.append(String.format(" %-3d", j));
		texto.append('\n');
		for (int i = 0; i < consultarNumeroFilas(); i++) {
			texto.append(i);
			for (Celda celda : celdas[i]) {
				Pieza pieza = celda.consultarPieza();
				// Two figure letters plus one colour character fill %-3s exactly: CILINDRO BLANCO
				// prints as " CIB".
				texto.append(String.format(" %-3s", celda.estaVacia() ? "-"
						: pieza.consultarFigura().aTexto() + pieza.consultarColor().toChar()));
			}
			texto.append('\n');
		}
		return texto.toString();
	}
}
