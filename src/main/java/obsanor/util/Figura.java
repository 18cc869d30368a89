package obsanor.util;

/**
 * Figuras de las piezas.
 */
public enum Figura {
	/**
	 * Declaration order is the order of Figura.values(), which sets the order of pieces in a box.
	 * Every text has exactly two letters.
	 */
	CILINDRO("CI"), CONO("CO"), CUBO("CU"), ESFERA("ES");

	private final String texto;	// texto corto que distingue a la figura

	private Figura(String texto) {
		this.texto = texto;
	}
	/**
	 * Retorna el texto corto que representa a la figura.
	 * @return texto de dos letras
	 */
	public String aTexto() {
		return texto;
	}
}
