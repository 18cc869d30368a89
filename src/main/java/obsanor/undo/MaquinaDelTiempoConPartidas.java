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
 * Mecanismo de deshacer que guarda una copia de la partida tras cada jugada.
 */
public class MaquinaDelTiempoConPartidas implements MecanismoDeDeshacer {

	private final Date fechaInicio;	// momento de inicio de la máquina
	/**
	 * Never empty: index 0 is the starting game, and deshacerJugada never removes it.
	 */
	private final List<Partida> partidas = new ArrayList<>();	// la primera es la partida vacía

	public MaquinaDelTiempoConPartidas(Date fechaInicio, int filas, int columnas) {
		this.fechaInicio = fechaInicio;
		partidas.add(new Partida(new Tablero(filas, columnas), new Caja(Color.BLANCO), new Caja(Color.NEGRO)));
	}
	@Override
	public void hacerJugada(int fila, int columna, Figura figura, Color color) throws CoordenadasIncorrectasException {
		// Works on a copy, so the stored previous state is untouched. If placing throws, nothing
		// is added.
		Partida partida = consultarPartidaActual();
		partida.colocarPiezaEnTurnoActual(fila, columna, figura);
		// Each stored game already has the next player's turn.
		partida.cambiarTurno();
		partidas.add(partida);
	}
	@Override
	public void deshacerJugada() {
		// Stops at one element so the starting game survives any number of undos.
		if (partidas.size() > 1)
			partidas.remove(partidas.size() - 1);
	}
	/**
	 * @return una copia de la última partida guardada, que puede cambiarse sin tocar el historial
	 */
	@Override
	public Partida consultarPartidaActual() {
		// A new copy on every call, so callers can play on it freely.
		return partidas.get(partidas.size() - 1).clonar();
	}
}
