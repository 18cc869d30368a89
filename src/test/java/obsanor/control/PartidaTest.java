/*
 * Tests Partida on the default 4 x 4 board: placement legality, completion of a row, column or
 * zone, and blocking. The jugar helper places a piece and then passes the turn, so moves alternate
 * starting with white; some tests write to the board or a box directly to build a position.
 */
package obsanor.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import obsanor.excepcion.CoordenadasIncorrectasException;
import obsanor.modelo.Caja;
import obsanor.modelo.Pieza;
import obsanor.modelo.Tablero;
import obsanor.util.Color;
import obsanor.util.Figura;

class PartidaTest {

	private Partida partida = new Partida(new Tablero(), new Caja(Color.BLANCO), new Caja(Color.NEGRO));

	/** Coloca con el jugador con turno y pasa el turno. */
	private void jugar(int fila, int columna, Figura figura) throws CoordenadasIncorrectasException {
		partida.colocarPiezaEnTurnoActual(fila, columna, figura);
		// colocarPiezaEnTurnoActual keeps the turn, so without this call every move would be
		// white's.
		partida.cambiarTurno();
	}

	@Test
	void colocarSacaLaPiezaDeLaCajaSinCambiarElTurno() throws CoordenadasIncorrectasException {
		assertTrue(partida.esJugadaLegalEnTurnoActual(0, 0, Figura.CUBO));
		partida.colocarPiezaEnTurnoActual(0, 0, Figura.CUBO);
		Pieza pieza = partida.consultarTablero().consultarCelda(0, 0).consultarPieza();
		assertEquals(Figura.CUBO, pieza.consultarFigura());
		assertEquals(Color.BLANCO, pieza.consultarColor());
		assertEquals(7, partida.consultarCajaBlancas().consultarPiezasDisponibles().size());
		assertEquals(Color.BLANCO, partida.consultarTurno());
	}

	@Test
	void jugadasIlegales() throws CoordenadasIncorrectasException {
		jugar(0, 0, Figura.CUBO);
		assertFalse(partida.esJugadaLegalEnTurnoActual(0, 0, Figura.CONO), "celda ocupada");
		// It is now black's turn, and white's cube at (0,0) bars black cubes from row 0, column 0
		// and zone 0 0, which covers (1,1) since 1 / 2 = 0.
		assertFalse(partida.esJugadaLegalEnTurnoActual(0, 3, Figura.CUBO), "cubo blanco en la fila");
		assertFalse(partida.esJugadaLegalEnTurnoActual(3, 0, Figura.CUBO), "cubo blanco en la columna");
		assertFalse(partida.esJugadaLegalEnTurnoActual(1, 1, Figura.CUBO), "cubo blanco en la zona");
		assertFalse(partida.esJugadaLegalEnTurnoActual(2, 2, null), "sin figura elegida");
		assertFalse(partida.esJugadaLegalEnTurnoActual(4, 2, Figura.CONO), "fuera del tablero");
		assertTrue(partida.esJugadaLegalEnTurnoActual(2, 2, Figura.CUBO));
		jugar(3, 3, Figura.CONO);
		// Only pieces of the opposite color block, so white may add a second cube to row 0.
		assertTrue(partida.esJugadaLegalEnTurnoActual(0, 1, Figura.CUBO), "el cubo propio no lo impide");
		jugar(0, 1, Figura.CUBO);
		jugar(2, 2, Figura.ESFERA);
		// (2,1) shares no group with a black cube, so the false comes only from white having used
		// up both its cubes.
		assertFalse(partida.esJugadaLegalEnTurnoActual(2, 1, Figura.CUBO), "sin cubos en la caja");
	}

	@Test
	void cuatroFigurasDistintasCompletanFilaColumnaOZona() throws CoordenadasIncorrectasException {
		// Row 1, column 2 and the zone of rows 2 to 3, columns 0 to 1, each filled with the four
		// figures in enum order; completion ignores the alternating colors.
		int[][][] grupos = { { { 1, 0 }, { 1, 1 }, { 1, 2 }, { 1, 3 } }, { { 0, 2 }, { 1, 2 }, { 2, 2 }, { 3, 2 } },
				{ { 2, 0 }, { 2, 1 }, { 3, 0 }, { 3, 1 } } };
		for (int[][] grupo : grupos) {
			partida = new Partida(new Tablero(), new Caja(Color.BLANCO), new Caja(Color.NEGRO));
			for (int i = 0; i < grupo.length; i++) {
				assertFalse(partida.hayAlgunGrupoCompleto());
				jugar(grupo[i][0], grupo[i][1], Figura.values()[i]);
			}
			assertTrue(partida.hayAlgunGrupoCompleto());
			assertTrue(partida.estaAcabadaPartida());
		}
	}

	@Test
	void filaLlenaConFiguraRepetidaNoEstaCompleta() throws CoordenadasIncorrectasException {
		jugar(0, 0, Figura.CILINDRO);
		jugar(0, 1, Figura.CONO);
		jugar(0, 2, Figura.CUBO);
		jugar(0, 3, Figura.CUBO);
		// Row 0 holds three distinct figures, so its set size is 3, not 4, and no other group
		// reaches four pieces.
		assertFalse(partida.hayAlgunGrupoCompleto());
		assertFalse(partida.estaAcabadaPartida());
	}

	@Test
	void bloqueadoSinCeldaDondeColocarLaFiguraQueLeQueda() throws CoordenadasIncorrectasException {
		Tablero tablero = partida.consultarTablero();
		// Black pieces go straight onto the board and no turn is passed, so white keeps the turn
		// with only its two cubes left.
		tablero.colocar(new Pieza(Figura.CUBO, Color.NEGRO), 0, 0);
		tablero.colocar(new Pieza(Figura.CUBO, Color.NEGRO), 3, 3);
		tablero.colocar(new Pieza(Figura.ESFERA, Color.NEGRO), 1, 2);
		Caja caja = partida.consultarCajaBlancas();
		for (Figura figura : new Figura[] { Figura.CILINDRO, Figura.CONO, Figura.ESFERA })
			while (caja.estaDisponible(figura))
				caja.sacarPieza(figura);
		// Black cubes at (0,0) and (3,3) bar rows 0 and 3, columns 0 and 3 and zones 0 0 and 1 1;
		// (1,2) is taken, which leaves (2,1) as the only cell for a white cube.
		assertFalse(partida.estaBloqueadoTurnoActual(), "queda la celda (2, 1)");
		tablero.colocar(new Pieza(Figura.ESFERA, Color.NEGRO), 2, 1);
		assertTrue(partida.estaBloqueadoTurnoActual());
		assertTrue(partida.estaAcabadaPartida());
	}

	@Test
	void celdaFueraDelTableroLanzaExcepcion() {
		Tablero tablero = partida.consultarTablero();
		assertThrows(CoordenadasIncorrectasException.class, () -> tablero.consultarCelda(4, 0));
		assertThrows(CoordenadasIncorrectasException.class, () -> tablero.consultarCelda(0, -1));
	}
}
