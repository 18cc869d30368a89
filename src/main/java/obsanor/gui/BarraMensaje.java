/*
 * Draws a horizontal bar with a turn indicator, an undo button and a restart button. The
 * constructor registers the bar with the GUITablero so the board can later call reiniciar,
 * actualizar and deshabilitarDeshacer on it. Both buttons report their clicks to actionPerformed,
 * which tells them apart by their label and passes the request back to the board. The indicator
 * shows white on black text for BLANCO and black on white text for any other turn.
 */
package obsanor.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import obsanor.control.Partida;
import obsanor.util.Color;

/**
 * Muestra el color de la pieza que debe jugar.
 */
public class BarraMensaje extends JPanel implements ActionListener {

    private static final Logger LOGGER = Logger.getLogger(BarraMensaje.class.getName());
    /**
     * Enum constant names used as the indicator's text, so the button reads exactly as the colour
     * constant is named.
     */
    private static final String NEGRO = Color.NEGRO.name();
    private static final String BLANCO = Color.BLANCO.name();
    private static final long serialVersionUID = 1L;

    private JButton bTurno;
    private GUITablero tablero;
    private JButton deshacerJugada;

    public BarraMensaje(final GUITablero tablero) {
        this.tablero = tablero;
        // Registration happens before inicializarGUI, so bTurno and deshacerJugada are still null
        // at this point.
        tablero.registrarMensaje(this);
        inicializarGUI();
    }

    private void inicializarGUI() {

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // The bar starts on the white turn, matching what reiniciar restores.
        bTurno = new JButton(BLANCO);
        bTurno.setForeground(java.awt.Color.BLACK);
        bTurno.setBackground(java.awt.Color.WHITE);
        bTurno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        setBackground(java.awt.Color.WHITE);
        JLabel mensaje = new JLabel("Turno actual:", SwingConstants.LEFT);
        deshacerJugada = new JButton("Deshacer");
        JButton reiniciarPartida = new JButton("Reiniciar");

        // añadir
        add(Box.createRigidArea(new Dimension(15, 15)));
        add(mensaje);
        add(bTurno);
        add(Box.createRigidArea(new Dimension(15, 15)));
        add(deshacerJugada);
        add(Box.createRigidArea(new Dimension(15, 15)));
        add(reiniciarPartida);

        // registrar listeners
        reiniciarPartida.addActionListener(this);
        deshacerJugada.addActionListener(this);
    }

    /**
     * Takes the turn from the given Partida rather than from the board, and unlike actualizar it
     * does not call updateUI afterwards.
     */
    public void cambiarTurno(final Partida partida) {
        Color turno = partida.consultarTurno();
        if (turno == Color.BLANCO) {
            bTurno.setBackground(java.awt.Color.WHITE);
            bTurno.setForeground(java.awt.Color.BLACK);
            bTurno.setText(BLANCO);
        } else {
            bTurno.setBackground(java.awt.Color.BLACK);
            bTurno.setForeground(java.awt.Color.WHITE);
            bTurno.setText(NEGRO);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        LOGGER.info(() -> "Procesando evento en barra mensaje");

        try {
            // The cast assumes every event comes from a JButton; a ClassCastException would be
            // caught and logged below.
            JButton boton = (JButton) e.getSource();

            // Dispatch is by button text, so these literals must match the labels set in
            // inicializarGUI or clicks are silently ignored. The modal dialog blocks until it is
            // closed, and only then does the board restart.
            if (boton.getText().equals("Reiniciar")) {
                JOptionPane.showMessageDialog(this, "La partida se reiniciará.", "Reiniciar partida.", JOptionPane.INFORMATION_MESSAGE);
                tablero.reiniciar();
            }

            else if (boton.getText().equals("Deshacer"))
                tablero.deshacerJugada();
        } catch (Exception ex) {
            // Failures are logged and swallowed, so a broken click leaves the bar as it was
            // without reaching the caller.
            LOGGER.severe(() -> "Error grave procesando evento en barra mensaje: " + ex.toString());
        }

    }

    /**
     * Pone a blanco el label y el color de fondo y habilita el botón de deshacer.
     */
    protected void reiniciar() {
        LOGGER.info(() -> "Reiniciando barra de mensajes");
        bTurno.setText(BLANCO);
        bTurno.setForeground(java.awt.Color.BLACK);
        bTurno.setBackground(java.awt.Color.WHITE);
        // Re-enables undo, which deshabilitarDeshacer may have switched off during the game.
        deshacerJugada.setEnabled(true);
        updateUI();
    }

    protected void actualizar() {
        // Reads the turn through the board's current Partida, so it reflects a game replaced by a
        // restart.
        if (tablero.obtenerPartida().consultarTurno() == Color.BLANCO) {
            bTurno.setText(BLANCO);
            bTurno.setForeground(java.awt.Color.BLACK);
            bTurno.setBackground(java.awt.Color.WHITE);
        } else {
            bTurno.setText(NEGRO);
            bTurno.setForeground(java.awt.Color.WHITE);
            bTurno.setBackground(java.awt.Color.BLACK);
        }
        updateUI();
    }

    /**
     * Deshabilita el botón de deshacer.
     */
    void deshabilitarDeshacer() {
        deshacerJugada.setEnabled(false);
        updateUI();
    }
}
