package obsanor.util;

/**
 * Colores de las piezas y de los jugadores.
 */
public enum Color {
	/**
	 * The character follows the figure text in Tablero.aTexto, as in "CIB".
	 */
	BLANCO('B'), NEGRO('N');

	private final char caracter;	// carácter que representa al color en texto

	private Color(char caracter) {
		this.caracter = caracter;
	}
	/**
	 * Retorna el carácter que representa al color.
	 * @return 'B' para blanco y 'N' para negro
	 */
	public char toChar() {
		return caracter;
	}
}
