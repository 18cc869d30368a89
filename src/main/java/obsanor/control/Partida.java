package obsanor.control;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obsanor.excepcion.CoordenadasIncorrectasException;
import obsanor.modelo.Caja;
import obsanor.modelo.Celda;
import obsanor.modelo.Pieza;
import obsanor.modelo.Tablero;
import obsanor.util.Color;
import obsanor.util.Figura;

/**
 * Controlador de una partida de obsanor: turno, reglas de colocación y final de partida.
 * Los grupos son las filas, las columnas y las cuatro zonas de 2 x 2 celdas del tablero.
 */
public class Partida {

	/**
	 * Side of each zone in cells. On a 4 x 4 board this gives four zones, and cell (3, 1) falls in
	 * zone "1 0".
	 */
	private static final int TAMAÑO_ZONA = 2;	// lado de cada zona en celdas

	private final Tablero tablero;
	private final Caja cajaBlancas;
	private final Caja cajaNegras;
	private Color turno = Color.BLANCO;	// empiezan las blancas

	public Partida(Tablero tablero, Caja cajaBlancas, Caja cajaNegras) {
		this.tablero = tablero;
		this.cajaBlancas = cajaBlancas;
		this.cajaNegras = cajaNegras;
	}
	public Color consultarTurno() {
		return turno;
	}
	/**
	 * Pasa el turno al otro jugador.
	 */
	public void cambiarTurno() {
		turno = turno == Color.BLANCO ? Color.NEGRO : Color.BLANCO;
	}
	public Tablero consultarTablero() {
		return tablero;
	}
	public Caja consultarCajaBlancas() {
		return cajaBlancas;
	}
	public Caja consultarCajaNegras() {
		return cajaNegras;
	}
	/**
	 * Comprueba si el jugador con turno puede colocar una pieza de la figura en la celda: la celda
	 * está en el tablero y vacía, le queda esa figura en su caja y ninguna pieza de esa figura del
	 * color contrario está en su fila, su columna o su zona.
	 * @param fila fila de la celda
	 * @param columna columna de la celda
	 * @param figura figura elegida, null si no se eligió ninguna
	 * @return true si la jugada es legal; false en caso contrario
	 */
	public boolean esJugadaLegalEnTurnoActual(int fila, int columna, Figura figura) {
		// A missing figure, or one the box has run out of, is illegal on any cell. The null check
		// also comes before the box is queried.
		if (figura == null || !consultarCajaTurnoActual().estaDisponible(figura))
			return false;
		Celda celda;
		try {
			// Coordinates off the board make the move illegal rather than an error, so callers can
			// probe any cell.
			celda = tablero.consultarCelda(fila, columna);
		} catch (CoordenadasIncorrectasException ex) {
			return false;
		}
		if (!celda.estaVacia())
			return false;
		// Only pieces of the other colour with the same figure block a move; the player's own
		// pieces never do. Two cells share a group when their group-name lists intersect.
		for (Celda otra : tablero.consultarCeldas()) {
			Pieza pieza = otra.consultarPieza();
			if (pieza != null && pieza.consultarFigura() == figura && pieza.consultarColor() != turno
					&& !Collections.disjoint(consultarGrupos(celda), consultarGrupos(otra)))
				return false;
		}
		return true;
	}
	/**
	 * Saca una pieza de la figura de la caja del jugador con turno y la coloca en la celda.
	 * No cambia el turno.
	 * @param fila fila de la celda
	 * @param columna columna de la celda
	 * @param figura figura de la pieza
	 * @throws CoordenadasIncorrectasException si las coordenadas quedan fuera del tablero
	 */
	public void colocarPiezaEnTurnoActual(int fila, int columna, Figura figura) throws CoordenadasIncorrectasException {
		// Legality is not checked here; callers are expected to ask esJugadaLegalEnTurnoActual
		// first.
		tablero.colocar(consultarCajaTurnoActual().sacarPieza(figura), fila, columna);
	}
	/**
	 * @return true si alguna fila, columna o zona tiene las cuatro figuras distintas, sea cual sea
	 *         su color; false en caso contrario
	 */
	public boolean hayAlgunGrupoCompleto() {
		// EnumSet keeps each figure once per group, so a row holding two cubes counts at most
		// three distinct figures.
		Map<String, Set<Figura>> figurasPorGrupo = new HashMap<>();
		for (Celda celda : tablero.consultarCeldas())
			if (!celda.estaVacia())
				for (String grupo : consultarGrupos(celda))
					figurasPorGrupo.computeIfAbsent(grupo, clave -> EnumSet.noneOf(Figura.class))
							.add(celda.consultarPieza().consultarFigura());
		// Complete means all four figures are present (Figura.values().length), whatever their
		// colour.
		return figurasPorGrupo.values().stream().anyMatch(figuras -> figuras.size() == Figura.values().length);
	}
	/**
	 * @return true si el jugador con turno no tiene ninguna jugada legal; false en caso contrario
	 */
	public boolean estaBloqueadoTurnoActual() {
		// On a 4 x 4 board this is 16 cells x 4 figures = 64 legality checks, each scanning all 16
		// cells.
		for (Celda celda : tablero.consultarCeldas())
			for (Figura figura : Figura.values())
				if (esJugadaLegalEnTurnoActual(celda.consultarFila(), celda.consultarColumna(), figura))
					return false;
		return true;
	}
	/**
	 * @return true si hay un grupo completo o el jugador con turno está bloqueado
	 */
	public boolean estaAcabadaPartida() {
		// Blocking is judged for the player whose turn it is now, not for the one who just moved.
		return hayAlgunGrupoCompleto() || estaBloqueadoTurnoActual();
	}
	/**
	 * Retorna una copia de la partida con tablero y cajas propios.
	 * @return copia de la partida
	 */
	public Partida clonar() {
		// Pieza is immutable, so the copies share piece objects; only cells and box lists are new.
		Partida copia = new Partida(tablero.clonar(), cajaBlancas.clonar(), cajaNegras.clonar());
		// turno is not a constructor argument, so without this the copy would always start with
		// white.
		copia.turno = turno;
		return copia;
	}
	private Caja consultarCajaTurnoActual() {
		return turno == Color.BLANCO ? cajaBlancas : cajaNegras;
	}
	/**
	 * Retorna los nombres de la fila, la columna y la zona de la celda.
	 */
	private List<String> consultarGrupos(Celda celda) {
		// The prefixes keep row 1 and column 1 from matching each other. The zone uses integer
		// division: (3, 1) gives "zona 1 0".
		return List.of("fila " + celda.consultarFila(), "columna " + celda.consultarColumna(),
				"zona " + celda.consultarFila() / TAMAÑO_ZONA + " " + celda.consultarColumna() / TAMAÑO_ZONA);
	}
}
