package obsanor.undo;

import obsanor.control.Partida;
import obsanor.excepcion.CoordenadasIncorrectasException;
import obsanor.util.Color;
import obsanor.util.Figura;

/**
 * Mecanismo para deshacer las jugadas de una partida.
 */
public interface MecanismoDeDeshacer {

	/**
	 * Registra una jugada legal.
	 * @param fila fila de la celda
	 * @param columna columna de la celda
	 * @param figura figura colocada
	 * @param color color del jugador que mueve
	 * @throws CoordenadasIncorrectasException si las coordenadas quedan fuera del tablero
	 */
	void hacerJugada(int fila, int columna, Figura figura, Color color) throws CoordenadasIncorrectasException;

	/**
	 * Deshace la última jugada; sin jugadas no cambia nada.
	 */
	void deshacerJugada();

	/**
	 * @return la partida en su estado actual, para seguir jugando sobre ella
	 */
	Partida consultarPartidaActual();
}
