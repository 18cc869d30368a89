package obsanor.modelo;

import obsanor.util.Color;
import obsanor.util.Figura;

/**
 * Pieza inmutable de una figura y un color.
 */
public class Pieza {

	/**
	 * Final fields with no setters, so boards and boxes can share the same piece objects.
	 */
	private final Figura figura;
	private final Color color;

	public Pieza(Figura figura, Color color) {
		this.figura = figura;
		this.color = color;
	}
	public Figura consultarFigura() {
		return figura;
	}
	public Color consultarColor() {
		return color;
	}
}
