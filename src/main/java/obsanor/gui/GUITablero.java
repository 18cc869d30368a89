package obsanor.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import obsanor.control.Partida;
import obsanor.excepcion.CoordenadasIncorrectasException;
import obsanor.modelo.Caja;
import obsanor.modelo.Celda;
import obsanor.modelo.Tablero;
import obsanor.undo.MaquinaDelTiempoConJugadas;
import obsanor.undo.MaquinaDelTiempoConPartidas;
import obsanor.undo.MecanismoDeDeshacer;
import obsanor.util.Color;
import obsanor.util.Figura;

/**
 * Implementación de la vista gráfica del tablero de juego obsanor.
 * En nuestro caso, compuesto por una matriz de celdas y flanqueado por dos cajas de figuras blancas y negras.
 */
public class GUITablero extends JPanel implements ActionListener {
	
	private static final Logger LOGGER = Logger.getLogger(GUITablero.class.getName());
    private static final long serialVersionUID = 1L;
    private Tablero tablero;	// tablero al uso
    private Partida partida;	// controlador de final de partida
    private Caja cajaBlancas;	// caja izquierda
    private Caja cajaNegras;	// caja derecha
    private GUICaja guiCajaBlancas;	// GUI cajas
    private GUICaja guiCajaNegras;
    private Figura ultimaFiguraSeleccionada;	// última pieza pulsada en caja
    private BarraMensaje mensaje;        // referencia a mensajes
    private GUIListaJugadas listaJugadas;   // referencia a lista de jugadas
    private GUIAyudaTexto ayudaTexto;        // referencia a tablero en texto
    private MecanismoDeDeshacer deshacer;   // mecanismo deshacer
    private GUICelda botones[][];	// botones de celda del tablero
    private String configuracion;	// modo de deshacer, para reiniciar con el mismo

    /**
     * Constructor principal que genera el tablero de juego
     * orientado a uno de los modos de deshacer disponibles.
     * 
     */
    public GUITablero(String configuracion) {
    	// iniciarGUI must run first because iniciarDeshacer reads the board dimensions from
    	// tablero.
    	super();
    	this.configuracion = configuracion;
        iniciarGUI();
        iniciarDeshacer(configuracion);
    }
    /**
     * Inicializador atributo deshacer
     * @param configuracion
     */
    private void iniciarDeshacer(String configuracion) {
		// A null configuracion throws NullPointerException from this switch. Any string other than
		// "estandar" or "partidas" falls through default into the "jugadas" mode.
		switch(configuracion) {
		case "estandar":
		case "partidas":
			deshacer = new MaquinaDelTiempoConPartidas(new Date(), tablero.consultarNumeroFilas(), tablero.consultarNumeroColumnas()); 
			break;
		default:
		case "jugadas":
			deshacer = new MaquinaDelTiempoConJugadas(new Date(),tablero.consultarNumeroFilas(), tablero.consultarNumeroColumnas());
			break;
		}
	}
	/**
	 * Retorna la caja de negras.
	 * @return
	 */
	Caja obtenerCajaNegras() {
		return cajaNegras;
	}
	/**
	 * Retorna la caja de blancas.
	 * @return
	 */
	Caja obtenerCajaBlancas() {
		return cajaBlancas;
	}
	/**
	 * @param guiCajaNegras the guiCajaNegras to set
	 */
	void establecerGuiCajaNegras(GUICaja guiCajaNegras) {
		this.guiCajaNegras = guiCajaNegras;
	}
	/**
	 * @param guiCajaBlancas the guiCajaBlancas to set
	 */
	void establecerGuiCajaBlancas(GUICaja guiCajaBlancas) {
		this.guiCajaBlancas = guiCajaBlancas;
	}

	/**
     * Inicializa la interfaz gráfica
     */
    private void iniciarGUI() {
    	// Builds a new board, new boxes and a new Partida and replaces the previous ones.
    	// reiniciar depends on this and re-points the GUI boxes afterwards.
    	try {
			GUICelda boton;	// cada boton que se añade al panel
			int i, j;
			tablero = new Tablero();	// tablero para jugar que se inicializa vacío por defecto
			cajaBlancas = new Caja(Color.BLANCO);	// cajas izquierda y derecha del tablero que contienen las figuras
			cajaNegras = new Caja(Color.NEGRO);
			// botones is sized once from the board here. actualizarTablero reuses it, so the board
			// dimensions must not change afterwards.
			botones = new GUICelda[tablero.consultarNumeroFilas()][tablero.consultarNumeroColumnas()];
			Celda celda;
			// Partida is given these same board and box objects, and later turn, legality and end
			// checks go through it.
			partida = new Partida(tablero, cajaBlancas, cajaNegras);
			// situamos etiquetas de coordenadas columnas en el panel
			add(new JLabel(" ", SwingConstants.CENTER));
			for (i = 0; i < tablero.consultarNumeroColumnas(); i++)
				add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			add(new JLabel(" ", SwingConstants.CENTER));
			// colocar etiqueta fila y botones del tablero y etiqueta fila del tablero
			for (i = 0; i < tablero.consultarNumeroFilas(); i++) {
				add(new JLabel(Integer.toString(i), SwingConstants.CENTER));	// etiqueta fila izquierda
				for (j = 0; j < tablero.consultarNumeroColumnas(); j++) {	// añadir celdas de cada fila
					celda = tablero.consultarCelda(i, j);
					boton = new GUICelda(celda);
					// establecer color de fondo de ventana en cada celda según GUIs
					boton.establecerColor();
					botones[i][j] = boton;
					add(boton);
					// marcar que la GUITablero es oyente del evento
					boton.addActionListener(this);
				}				
				add(new JLabel(Integer.toString(i), SwingConstants.CENTER));	// etiqueta fila tablero derecha
			}
			// coordenadas columnas abajo del tablero
			add(new JLabel(" ", SwingConstants.CENTER));
			for (i = 0; i < tablero.consultarNumeroColumnas(); i++)
				add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			// disposición del tablero y etiquetas
			setLayout(new GridLayout(tablero.consultarNumeroFilas() + 2, tablero.consultarNumeroColumnas()+2));
			setBackground(java.awt.Color.DARK_GRAY);
			setBackground(java.awt.Color.getHSBColor(60F / 360F, 0.6F, 0.6F));
			setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		} catch (CoordenadasIncorrectasException ex) {
			// The coordinates come from the board's own dimensions, so this checked exception is
			// treated as an internal error.
			throw new RuntimeException("Error en inicialización de interfaz gráfico.",ex);
		}
	}
    /*
     * Deshabilita cajas para el turno que no toca.
     */
    public void deshabilitarCajaSinTurno() {
    	// Both boxes are refreshed, then only the box of the player whose turn it is stays
    	// enabled.
    	guiCajaBlancas.actualizarFigurasEnCaja();
    	guiCajaNegras.actualizarFigurasEnCaja();
    	if(partida.consultarTurno() == Color.BLANCO) {
    		guiCajaNegras.deshabilitar();
    		guiCajaBlancas.habilitar();
    	}else {
    		guiCajaNegras.habilitar();
    		guiCajaBlancas.deshabilitar();
    	}
    }
    public void deshabilitarCajas() {
    	guiCajaBlancas.deshabilitar();
    	guiCajaNegras.deshabilitar();
    }
    /**
     * Manejo de eventos de tipo actionPerformed de las celdas del tablero
     */
	@Override
	public void actionPerformed(ActionEvent e) {
		// After the game ends every click is ignored, including cells that are still free.
		if(partida.estaAcabadaPartida())
			return;
		LOGGER.info(()->"Procesando evento sobre tablero");
		try {
			// The cast holds because this listener is only added to GUICelda buttons.
			GUICelda guiCelda = (GUICelda) e.getSource();
			LOGGER.info(()->"Pulsada celda " + guiCelda.obtenerCelda().toString());
			int fila = guiCelda.obtenerCelda().consultarFila();
			int columna = guiCelda.obtenerCelda().consultarColumna();
			if(partida.esJugadaLegalEnTurnoActual(fila, columna, ultimaFiguraSeleccionada)) {
				// The mover's colour is captured before any turn change. It is used for the undo
				// record, the move list and the winner when the next player is blocked.
				Color colorActual = partida.consultarTurno();
				partida.colocarPiezaEnTurnoActual(fila, columna, ultimaFiguraSeleccionada);
				// actualizar atributos tablero y cajas
				tablero  = partida.consultarTablero();
				cajaBlancas = partida.consultarCajaBlancas();
				cajaNegras= partida.consultarCajaNegras();
				// cambiar referencia de cajas en GUI
				guiCajaBlancas.cambiarCaja(cajaBlancas);
				guiCajaNegras.cambiarCaja(cajaNegras);
				// actualizar visualización de cajas
				guiCajaBlancas.actualizarFigurasEnCaja();
				guiCajaNegras.actualizarFigurasEnCaja();
				// actualizar UNDO
				deshacer.hacerJugada(fila,columna,ultimaFiguraSeleccionada,colorActual);
				// actualizar visualización de celda en tablero
				guiCelda.actualizarCelda(tablero.consultarCelda(fila,columna));
				guiCelda.actualizarImagen();
				// actualizar visualización de ayuda textual
				ayudaTexto.añadirTexto(tablero.aTexto());
				// actualizar visualización de jugadas
				listaJugadas.añadirJugada(colorActual, Integer.toString(fila) + Integer.toString(columna) + ultimaFiguraSeleccionada.aTexto());
				// The turn is not changed on a win, so consultarTurno still reports the player who
				// just moved.
				if(partida.hayAlgunGrupoCompleto()) {
					actualizarCajaConTurno();
					deshabilitarCajas();
					JOptionPane.showMessageDialog(this, "Partida finalizada.\nCon victoria del turno " + partida.consultarTurno(), "Información", JOptionPane.INFORMATION_MESSAGE);
					mensaje.deshabilitarDeshacer();
				}
				else {
					// actualizar turno después de movimiento, no hay que hacerlo si partida finalizada
					partida.cambiarTurno();
					mensaje.cambiarTurno(partida);
					actualizarCajaSinTurno();
					deshabilitarCajaSinTurno();
					// Checked after the turn change, so this tests the player who is about to
					// move.
					if(partida.estaBloqueadoTurnoActual()) {
						JOptionPane.showMessageDialog(this, "Partida finalizada.\nCon victoria del turno " + colorActual, "Información", JOptionPane.INFORMATION_MESSAGE);
						deshabilitarCajas();
						mensaje.deshabilitarDeshacer();
					}
				}
			}else 
				JOptionPane.showMessageDialog(this, "Movimiento no legal.\nCompruebe turno y reglas.", "Error", JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			LOGGER.severe(() -> "Error grave en movimiento sobre tablero: " + ex.toString());
			throw new RuntimeException("Error grave procesando evento en tablero gráfico.",ex);
		}	
	}
	/**
	 * Registra la única referencia para actualizar mensajes
	 * @param mensaje
	 */
	public void registrarMensaje(BarraMensaje mensaje) {
		this.mensaje = mensaje;
	}
	/**
	 * Registra la lista de jugadas.
	 * @param listaJugadas jugadas
	 */
	public void registrarGUIListaJugadas(GUIListaJugadas listaJugadas){
		this.listaJugadas = listaJugadas;
	}
	public void registrarGUIAyudaTexto(GUIAyudaTexto ayudaTexto) {
		this.ayudaTexto = ayudaTexto;
		this.ayudaTexto.añadirTexto(tablero.aTexto());
	}
	
	public Tablero obtenerTablero(){
		return tablero;
	}
	public Partida obtenerPartida() {
		return partida;
	}
	/**
	 * Reinicia el tablero para una nueva partida y otros
	 * componentes de la interfaz gráfico que hayan sido
	 * registrados.
	 */
	protected void reiniciar() {
		LOGGER.info(() -> "Reiniciando tablero");
		// Clears the old buttons and labels first, because iniciarGUI adds a full new set.
		removeAll();
		iniciarGUI();
		// una nueva partida empieza un nuevo historial de deshacer del mismo modo
		iniciarDeshacer(configuracion);
		// iniciarGUI created new box objects, so the GUI boxes must be re-pointed before they are
		// refreshed.
		guiCajaBlancas.cambiarCaja(cajaBlancas);
		guiCajaNegras.cambiarCaja(cajaNegras);
		guiCajaBlancas.actualizarFigurasEnCaja();
		guiCajaNegras.actualizarFigurasEnCaja();
		deshabilitarCajaSinTurno();
		ayudaTexto.reiniciar(tablero.aTexto());
		listaJugadas.reiniciar();
		mensaje.reiniciar();
	}
	/**
	 * Recibe notificaciones de selección de figura por parte de la GUIcaja.
	 * @param figuraSeleccionada
	 * @param color
	 */
	public void notificarPiezaSeleccionada(Figura figuraSeleccionada, Color color) {
		// The colour is not used. This class never clears the selection, so the next click reuses
		// this figure until another one is selected.
		ultimaFiguraSeleccionada = figuraSeleccionada;
	}
	/** 
	 * actualizar caja sin turno y criterio de turno
	 */
	void actualizarCajaSinTurno() {
		// Called after cambiarTurno, so this refreshes the box of the player who just moved.
		GUICaja cajaActual = (partida.consultarTurno() == Color.BLANCO) ? guiCajaNegras : guiCajaBlancas;
		cajaActual.actualizarFigurasEnCaja();
	}
	/**
	 * actualizar caja con turno y criterio de final de partida
	 */
	void actualizarCajaConTurno() {
		// Called when the game ended without a turn change, so the current turn is still the
		// player who moved.
		GUICaja cajaActual = (partida.consultarTurno() == Color.NEGRO) ? guiCajaNegras : guiCajaBlancas;
		cajaActual.actualizarFigurasEnCaja();
	}
	/**
	 * EJECUTAR DESHACER
	 */
	public void deshacerJugada() {
		// The undo mechanism owns the restored state. partida is read first, and the board and
		// boxes are then taken from it.
		deshacer.deshacerJugada();
		// actualización de datos - variables consistentes con estado del mecanismo deshacer
		partida = deshacer.consultarPartidaActual();		// actualizar partida
		tablero  = partida.consultarTablero();			// actualizar tablero
		cajaBlancas = partida.consultarCajaBlancas();	// actualizar cajas
		cajaNegras= partida.consultarCajaNegras();
		// actualización de interfaz gráfico
		guiCajaBlancas.cambiarCaja(cajaBlancas);				// caja interfaz gráfico
		guiCajaNegras.cambiarCaja(cajaNegras);
		guiCajaBlancas.actualizarFigurasEnCaja();
		guiCajaNegras.actualizarFigurasEnCaja();
		deshabilitarCajaSinTurno();
		mensaje.actualizar();
		ayudaTexto.reiniciar(tablero.aTexto());	// ayudaTexto
		// The restored turn is passed so the move list can drop the matching entry.
		listaJugadas.eliminarUltimaJugada(partida.consultarTurno()); // listaJugadas
		// The cell objects come from the restored board, so every button is rebuilt rather than
		// updated in place.
		actualizarTablero();
		updateUI();
	}
	/**
	 * actualización gráfica del tablero
	 */
	private void actualizarTablero() {
		try {
			removeAll();
			GUICelda boton;	// cada boton que se añade al panel
			int i, j;
			Celda celda;
			// situamos etiquetas de coordenadas columnas en el panel
			add(new JLabel(" ", SwingConstants.CENTER));
			for (i = 0; i < tablero.consultarNumeroColumnas(); i++)
				add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			add(new JLabel(" ", SwingConstants.CENTER));
			// colocar etiqueta fila y botones del tablero y etiqueta fila del tablero
			for (i = 0; i < tablero.consultarNumeroFilas(); i++) {
				add(new JLabel(Integer.toString(i), SwingConstants.CENTER));	// etiqueta fila izquierda
				for (j = 0; j < tablero.consultarNumeroColumnas(); j++) {	// añadir celdas de cada fila
					celda = tablero.consultarCelda(i, j);
					boton = new GUICelda(celda);
					// establecer color de fondo de ventana en cada celda según GUIs
					boton.establecerColor();
					botones[i][j] = boton;
					add(boton);
					// marcar que la GUITablero es oyente del evento
					boton.addActionListener(this);
					// Unlike iniciarGUI, this draws the pieces already placed on the restored
					// board.
					boton.actualizarImagen();
				}				
				add(new JLabel(Integer.toString(i), SwingConstants.CENTER));	// etiqueta fila tablero derecha
			}
			// coordenadas columnas abajo del tablero
			add(new JLabel(" ", SwingConstants.CENTER));
			for (i = 0; i < tablero.consultarNumeroColumnas(); i++)
				add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			// disposición del tablero y etiquetas
			setLayout(new GridLayout(tablero.consultarNumeroFilas() + 2, tablero.consultarNumeroColumnas()+2));
			setBackground(java.awt.Color.DARK_GRAY);
			setBackground(java.awt.Color.getHSBColor(60F / 360F, 0.6F, 0.6F));
			setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			updateUI();
		} catch (CoordenadasIncorrectasException ex) {
			throw new RuntimeException("Error en actualización de talbero gráfico.",ex);
		}
	}
}
