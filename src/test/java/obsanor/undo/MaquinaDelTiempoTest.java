/*
 * Tests both undo mechanisms through MecanismoDeDeshacer. They check that extra undos do nothing
 * and that the partida returned by MaquinaDelTiempoConPartidas is a copy whose changes never reach
 * the stored history.
 */
package obsanor.undo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import obsanor.control.Partida;
import obsanor.excepcion.CoordenadasIncorrectasException;
import obsanor.modelo.Celda;
import obsanor.util.Color;
import obsanor.util.Figura;

class MaquinaDelTiempoTest {

	/**
	 * Empty start: all cells empty, eight white pieces and white to move.
	 */
	private static void assertPartidaVacia(Partida partida) {
		assertTrue(partida.consultarTablero().consultarCeldas().stream().allMatch(Celda::estaVacia));
		assertEquals(8, partida.consultarCajaBlancas().consultarPiezasDisponibles().size());
		assertEquals(Color.BLANCO, partida.consultarTurno());
	}

	@Test
	void deshacerSinJugadasNoCambiaNada() throws CoordenadasIncorrectasException {
		for (MecanismoDeDeshacer maquina : List.of(new MaquinaDelTiempoConJugadas(new Date(), 4, 4),
				new MaquinaDelTiempoConPartidas(new Date(), 4, 4))) {
			maquina.hacerJugada(0, 0, Figura.CUBO, Color.BLANCO);
			maquina.deshacerJugada();
			// Second undo with nothing left: ConJugadas skips an empty list and ConPartidas keeps
			// its initial empty partida.
			maquina.deshacerJugada();
			assertPartidaVacia(maquina.consultarPartidaActual());
		}
	}

	@Test
	void jugarSobreLaPartidaEntregadaNoCambiaElHistorial() throws CoordenadasIncorrectasException {
		MaquinaDelTiempoConPartidas maquina = new MaquinaDelTiempoConPartidas(new Date(), 4, 4);
		maquina.consultarPartidaActual().colocarPiezaEnTurnoActual(1, 1, Figura.CONO);
		assertPartidaVacia(maquina.consultarPartidaActual());
		maquina.hacerJugada(0, 0, Figura.CUBO, Color.BLANCO);
		// Black is to move, so the cone would leave black's box; the next copy still shows (1,1)
		// empty and eight black pieces.
		maquina.consultarPartidaActual().colocarPiezaEnTurnoActual(1, 1, Figura.CONO);
		Partida partida = maquina.consultarPartidaActual();
		assertTrue(partida.consultarTablero().consultarCelda(1, 1).estaVacia());
		assertEquals(8, partida.consultarCajaNegras().consultarPiezasDisponibles().size());
		maquina.deshacerJugada();
		assertPartidaVacia(maquina.consultarPartidaActual());
	}
}
