/*
 * Drives the window built by ObsanorGUI the way a player would, clicking pieces, cells and
 * buttons, and then checks the board, the boxes, the move lists and the help text. Components are
 * found by walking the container tree, so the tests depend on the order in which the window holds
 * them. Modal notices are read and closed by a timer.
 */
package obsanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import obsanor.util.Color;
import obsanor.util.Figura;

/**
 * Pruebas de la ventana tal como la construye Obsanor; necesitan pantalla (Xvfb).
 */
class ObsanorGUITest {

	/**
	 * Indices into the tree-order lists of GUICaja and ListaJugadas components.
	 */
	private static final int BLANCAS = 0, NEGRAS = 1;	// orden de cajas y listas en la ventana

	private ObsanorGUI ventana;
	private GUITablero tablero;

	private void abrir(String configuracion) {
		ventana = new ObsanorGUI("Obsanor 2.0", configuracion);
		tablero = buscar(ventana, GUITablero.class).get(0);
	}
	@AfterEach
	void cerrar() {
		// Disposes the window after each test so it does not stay open for the next one.
		ventana.dispose();
	}
	/**
	 * Recursive depth-first search: each child is checked before its descendants, and a match that
	 * is also a Container still has its children searched.
	 */
	private static <T> List<T> buscar(Container contenedor, Class<T> tipo) {
		List<T> encontrados = new ArrayList<>();
		for (Component componente : contenedor.getComponents()) {
			if (tipo.isInstance(componente))
				encontrados.add(tipo.cast(componente));
			if (componente instanceof Container hijo)
				encontrados.addAll(buscar(hijo, tipo));
		}
		return encontrados;
	}
	private List<GUIPieza> piezas(int caja) {
		return buscar(buscar(ventana, GUICaja.class).get(caja), GUIPieza.class);
	}
	private GUICelda celda(int fila, int columna) {
		// Assumes the cells are found in row-major order on a 4 x 4 board, so (2,1) is index 9.
		return buscar(tablero, GUICelda.class).get(fila * 4 + columna);
	}
	/** Elige una pieza en la caja y pulsa la celda, como un jugador. */
	private void jugar(int caja, Figura figura, int fila, int columna) {
		// Clicks the first piece of that figure; get fails the test if the box has none.
		piezas(caja).stream().filter(pieza -> pieza.obtenerFigura() == figura).findFirst().get().doClick();
		celda(fila, columna).doClick();
	}
	/** Juega como jugar y devuelve el mensaje del aviso que se abre, que se cierra. */
	private String jugarYLeerAviso(int caja, Figura figura, int fila, int columna) {
		String[] aviso = new String[1];
		// A modal dialog opened by the click blocks doClick until it closes. This Swing Timer
		// repeats every 50 ms on the event thread, which keeps running under the modal dialog; it
		// reads the JOptionPane message and disposes the dialog. The one-element array lets the
		// lambda store the result, which stays null if no dialog appears.
		Timer cerrarAviso = new Timer(50, evento -> {
			for (Window abierta : Window.getWindows())
				if (abierta instanceof JDialog dialogo && dialogo.isShowing()) {
					aviso[0] = (String) buscar(dialogo, JOptionPane.class).get(0).getMessage();
					dialogo.dispose();
				}
		});
		cerrarAviso.start();
		jugar(caja, figura, fila, columna);
		cerrarAviso.stop();
		return aviso[0];
	}
	private void pulsar(String texto) {
		buscar(ventana, JButton.class).stream().filter(boton -> texto.equals(boton.getText())).findFirst().get().doClick();
	}
	private List<String> jugadas(int lista) {
		return Collections.list(((DefaultListModel<String>) buscar(ventana, ListaJugadas.class).get(lista).getModel()).elements());
	}
	private String ayudaTexto() {
		return buscar(ventana, TextArea.class).get(0).getText();
	}

	@Test
	void inicioConTableroVacioYCajaBlancaHabilitada() {
		abrir("jugadas");
		assertEquals(4, tablero.obtenerTablero().consultarNumeroFilas());
		assertEquals(4, tablero.obtenerTablero().consultarNumeroColumnas());
		assertEquals(16, buscar(tablero, GUICelda.class).size());
		assertTrue(buscar(tablero, GUICelda.class).stream().allMatch(GUICelda::estaVacia));
		assertEquals(8, piezas(BLANCAS).size());
		assertEquals(8, piezas(NEGRAS).size());
		assertTrue(piezas(BLANCAS).stream().allMatch(Component::isEnabled));
		assertTrue(piezas(NEGRAS).stream().noneMatch(Component::isEnabled));
		assertEquals("Pieza de tipo CILINDRO de color BLANCO", piezas(BLANCAS).get(0).getToolTipText());
	}

	@Test
	void jugadaColocaLaPiezaYPasaElTurno() {
		abrir("jugadas");
		jugar(BLANCAS, Figura.CILINDRO, 0, 0);
		assertFalse(celda(0, 0).estaVacia());
		assertNotNull(celda(0, 0).getIcon());
		assertEquals(7, piezas(BLANCAS).size());
		assertEquals(Color.NEGRO, tablero.obtenerPartida().consultarTurno());
		assertTrue(piezas(NEGRAS).stream().allMatch(Component::isEnabled));
		assertTrue(piezas(BLANCAS).stream().noneMatch(Component::isEnabled));
		assertTrue(ayudaTexto().contains("CIB"));
		// CIB joins the figure text CI and the color char B; the list entry prefixes it with row 0
		// and column 0.
		assertEquals(List.of("00CIB"), jugadas(BLANCAS));
	}

	@Test
	void bloqueoDaLaVictoriaAQuienAcabaDeJugar() {
		abrir("jugadas");
		jugar(BLANCAS, Figura.CONO, 0, 1);
		jugar(NEGRAS, Figura.CUBO, 1, 3);
		jugar(BLANCAS, Figura.ESFERA, 1, 2);
		jugar(NEGRAS, Figura.CILINDRO, 0, 0);
		jugar(BLANCAS, Figura.CONO, 3, 3);
		jugar(NEGRAS, Figura.CUBO, 3, 1);
		// White has used both cones and both spheres and keeps only cilindros and cubes. Once
		// black adds a cilindro at (2,2), the black cilindros at (0,0) and (2,2) and the black
		// cubes at (1,3) and (3,1) share a row, column or zone with every empty cell, so the
		// notice names black.
		jugar(BLANCAS, Figura.ESFERA, 2, 0);
		// las blancas no tienen dónde colocar ninguna de sus figuras
		assertEquals("Partida finalizada.\nCon victoria del turno NEGRO", jugarYLeerAviso(NEGRAS, Figura.CILINDRO, 2, 2));
		assertTrue(tablero.obtenerPartida().estaBloqueadoTurnoActual());
	}

	@ParameterizedTest
	@ValueSource(strings = { "jugadas", "partidas" })
	void deshacerVuelveTrasLaPrimeraJugada(String configuracion) {
		abrir(configuracion);
		jugar(BLANCAS, Figura.CILINDRO, 0, 0);
		jugar(NEGRAS, Figura.CONO, 1, 1);
		pulsar("Deshacer");
		assertFalse(celda(0, 0).estaVacia());
		assertTrue(celda(1, 1).estaVacia());
		// Undo removes black's cone: its box is back to eight pieces, the turn is black's again
		// and CON leaves the help text.
		assertEquals(8, piezas(NEGRAS).size());
		assertEquals(Color.NEGRO, tablero.obtenerPartida().consultarTurno());
		assertEquals(List.of("00CIB"), jugadas(BLANCAS));
		assertEquals(List.of(), jugadas(NEGRAS));
		assertFalse(ayudaTexto().contains("CON"));
	}

	@Test
	void reiniciarEmpiezaUnHistorialNuevo() {
		abrir("jugadas");
		jugar(BLANCAS, Figura.CILINDRO, 0, 0);
		tablero.reiniciar();
		jugar(BLANCAS, Figura.CONO, 1, 1);
		pulsar("Deshacer");
		// The cilindro placed before the reset must not reappear, so undo acts only on the history
		// begun by reiniciar.
		assertTrue(buscar(tablero, GUICelda.class).stream().allMatch(GUICelda::estaVacia));
		assertEquals(8, piezas(BLANCAS).size());
		assertEquals(Color.BLANCO, tablero.obtenerPartida().consultarTurno());
		assertEquals(List.of(), jugadas(BLANCAS));
	}
}
