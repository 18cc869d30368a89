package obsanor.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import obsanor.modelo.Caja;
import obsanor.modelo.Pieza;

public class GUICaja extends JPanel implements ActionListener {

    private static final long serialVersionUID = 1L;

    private Caja caja;

    /** Para que cuando se seleccione una pieza, el usuario la pueda colocar */
    private GUITablero guiTablero;

    /**
     * Holds eight buttons, matching the four-by-two grid; a box with more than eight pieces
     * overflows this array.
     */
    private GUIPieza[] guiPiezas = new GUIPieza[8];

    public GUICaja(Caja caja, GUITablero guiTablero) {
        this.caja = caja;
        this.guiTablero = guiTablero;
        setLayout(new GridLayout(4, 2));
        int contador = 0;
        // Takes one button per piece still available in the box, in the order the box returns
        // them.
        for (Pieza pieza : caja.consultarPiezasDisponibles()) {
            GUIPieza guiPieza = new GUIPieza(pieza.consultarFigura(), caja.consultarColor());
            guiPiezas[contador++] = guiPieza;
            add(guiPieza);
            guiPieza.addActionListener(this);
        }
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    }

    /**
     * Cambia el modelo de caja.
     * 
     * @param caja la nueva caja.
     */
    void cambiarCaja(Caja caja) {
        this.caja = caja;
    }

    /**
     * Touches all eight slots, so it fails on an empty slot if the box had fewer than eight pieces
     * when the buttons were built.
     */
    public void deshabilitar() {
        for (GUIPieza guiPieza : guiPiezas) {
            guiPieza.setEnabled(false);
            guiPieza.establecerColor();
        }
    }

    public void habilitar() {
        for (GUIPieza guiPieza : guiPiezas) {
            guiPieza.setEnabled(true);
            guiPieza.establecerColor();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        GUIPieza guiPieza = (GUIPieza) e.getSource();
        // Sends the colour from the current box, which may have been replaced through cambiarCaja.
        guiTablero.notificarPiezaSeleccionada(guiPieza.obtenerFigura(), caja.consultarColor());
    }

    /**
     * Vuelve a crear los botones con las piezas disponibles en la caja.
     */
    void actualizarFigurasEnCaja() {

        // After removing the old buttons, slots beyond the new piece count keep the old, detached
        // buttons, which habilitar and deshabilitar still change.
        removeAll();
        int contador = 0;
        for (Pieza pieza : caja.consultarPiezasDisponibles()) {
            GUIPieza guiPieza = new GUIPieza(pieza.consultarFigura(), caja.consultarColor());
            guiPiezas[contador++] = guiPieza;
            add(guiPieza);
            guiPieza.addActionListener(this);
        }

        // El contenedor se revalida para que los nuevos botones se dispongan en la rejilla.
        revalidate();
        repaint();
    }
}
