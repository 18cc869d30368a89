package obsanor.undo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import obsanor.control.Partida;
import obsanor.excepcion.CoordenadasIncorrectasException;
import obsanor.modelo.Caja;
import obsanor.modelo.Tablero;
import obsanor.util.Color;
import obsanor.util.Figura;

/**
 * Mecanismo de deshacer que guarda las jugadas y reconstruye la partida repitiéndolas.
 */
public class MaquinaDelTiempoConJugadas implements MecanismoDeDeshacer {

	/** Jugada guardada: celda y figura colocada. */
	private record Jugada(int fila, int columna, Figura figura) {
	}

	private final Date fechaInicio;	// momento de inicio de la máquina
	private final int filas;
	private final int columnas;
	private final List<Jugada> jugadas = new ArrayList<>();

	public MaquinaDelTiempoConJugadas(Date fechaInicio, int filas, int columnas) {
		this.fechaInicio = fechaInicio;
		this.filas = filas;
		this.columnas = columnas;
	}
	@Override
	public void hacerJugada(int fila, int columna, Figura figura, Color color) {
		// The colour is not stored. Replay starts with white and alternates turns, so the colour
		// follows from the move's position in the list.
		jugadas.add(new Jugada(fila, columna, figura));
	}
	@Override
	public void deshacerJugada() {
		// With no moves, undo does nothing, as the interface requires.
		if (!jugadas.isEmpty())
			jugadas.remove(jugadas.size() - 1);
	}
	/**
	 * Crea una partida nueva y repite sobre ella las jugadas guardadas, cambiando el turno tras cada una.
	 */
	@Override
	public Partida consultarPartidaActual() {
		// Every call rebuilds from an empty board, so the returned game is a fresh object. The
		// cost grows with the number of stored moves.
		Partida partida = new Partida(new Tablero(filas, columnas), new Caja(Color.BLANCO), new Caja(Color.NEGRO));
		try {
			for (Jugada jugada : jugadas) {
				// Moves are replayed without a legality check.
				partida.colocarPiezaEnTurnoActual(jugada.fila(), jugada.columna(), jugada.figura());
				partida.cambiarTurno();
			}
		} catch (CoordenadasIncorrectasException ex) {
			// hacerJugada stores coordinates unchecked, so an off-board move only shows up here,
			// as an unchecked exception.
			throw new RuntimeException("Error interno repitiendo jugadas guardadas.", ex);
		}
		return partida;
	}
}
