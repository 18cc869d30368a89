package obsanor.modelo;

import java.util.ArrayList;
import java.util.List;

import obsanor.util.Color;
import obsanor.util.Figura;

/**
 * Caja de un jugador con las piezas de su color que aún no ha colocado.
 */
public class Caja {

	private final Color color;
	/**
	 * Pieces of one figure stay adjacent: the constructor adds them in pairs and removals keep the
	 * order.
	 */
	private final List<Pieza> piezas = new ArrayList<>();	// piezas disponibles

	/**
	 * Crea la caja llena: dos piezas de cada figura del color dado.
	 * @param color color de las piezas
	 */
	public Caja(Color color) {
		this.color = color;
		// Four figures x 2 = 8 pieces in a full box.
		for (Figura figura : Figura.values()) {
			piezas.add(new Pieza(figura, color));
			piezas.add(new Pieza(figura, color));
		}
	}
	public Color consultarColor() {
		return color;
	}
	/**
	 * Retorna las piezas disponibles, con las de una misma figura juntas.
	 * @return copia de la lista de piezas disponibles
	 */
	public List<Pieza> consultarPiezasDisponibles() {
		// The list is a copy, so changing it does not change the box.
		return new ArrayList<>(piezas);
	}
	/**
	 * @param figura figura buscada
	 * @return true si queda alguna pieza de esa figura; false en caso contrario
	 */
	public boolean estaDisponible(Figura figura) {
		return piezas.stream().anyMatch(pieza -> pieza.consultarFigura() == figura);
	}
	/**
	 * Saca de la caja una pieza de la figura dada.
	 * @param figura figura de la pieza
	 * @return la pieza sacada o null si no queda ninguna de esa figura
	 */
	public Pieza sacarPieza(Figura figura) {
		for (Pieza pieza : piezas)
			if (pieza.consultarFigura() == figura) {
				// Removing during the for-each is only valid because the method returns at once.
				// Continuing the loop would throw ConcurrentModificationException.
				piezas.remove(pieza);
				return pieza;
			}
		return null;
	}
	/**
	 * Retorna una copia de la caja con su propia lista de piezas.
	 * @return copia de la caja
	 */
	public Caja clonar() {
		// The constructor always builds a full box, so the copy is emptied before the remaining
		// pieces are added.
		Caja copia = new Caja(color);
		copia.piezas.clear();
		copia.piezas.addAll(piezas);
		return copia;
	}
}
