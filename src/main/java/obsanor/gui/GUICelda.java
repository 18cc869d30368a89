package obsanor.gui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import obsanor.modelo.Celda;
import obsanor.modelo.Pieza;

/**
 * Esta clase representa las celdas en la ventana.
 *
 */
public class GUICelda extends JButton {

    private static final long serialVersionUID = 1L;

    /** Modelo de esta vista. */
    transient private Celda celda;
    private ImageIcon imagen;

    /**
     * The background is not set here; establecerColor must be called for it.
     */
    public GUICelda(final Celda celda) {
        this.celda = celda;
    }

    public void establecerColor() {
        float[] valores;
        // Shades the four two-by-two quadrants like a checkerboard: top-left and bottom-right get
        // the light colour; for example, row 1, column 2 gets the stronger one.
        if ((celda.consultarFila() < 2 && celda.consultarColumna() < 2)
                || (celda.consultarFila() >= 2 && celda.consultarColumna() >= 2))
            valores = Color.RGBtoHSB(230, 251, 250, null); // blanco azulado
        else
            valores = Color.RGBtoHSB(194, 245, 252, null); // azul azulado más fuerte
        // Converts through HSB and back, giving the same RGB colour.
        setBackground(Color.getHSBColor(valores[0], valores[1], valores[2]));
    }

    public Celda obtenerCelda() {
        return celda;
    }

    @Override
    public String toString() {
        Pieza pieza = celda.consultarPieza();
        if (pieza != null) {
            return new StringBuilder().append(pieza.consultarFigura()).append(" ").append(pieza.consultarColor())
                    .toString();
        } else
            return "<vacía>";
    }

    /**
     * @return true si no hay pieza en la celda; false en caso contrario.
     */
    public boolean estaVacia() {
        return this.obtenerCelda().estaVacia();
    }

    /**
     * Carga y actualiza la imagen de la pieza colocada en la celda en la ventana.
     */
    void actualizarImagen() {

        // An empty cell keeps whatever icon it had before, so clearing a cell does not clear its
        // image.
        if (!celda.estaVacia()) {
            Pieza pieza = celda.consultarPieza();
            obsanor.util.Color color = pieza.consultarColor();

            // Asset names are the English figure names that CargadorImagenes adds the colour
            // suffix to.
            switch (pieza.consultarFigura()) {
                case CILINDRO:
                    imagen = CargadorImagenes.createImageIcon(color, "cilinder");
                    break;
                case CONO:
                    imagen = CargadorImagenes.createImageIcon(color, "cone");
                    break;
                case CUBO:
                    imagen = CargadorImagenes.createImageIcon(color, "cube");
                    break;
                case ESFERA:
                    imagen = CargadorImagenes.createImageIcon(color, "sphere");
                    break;
                default:
                    break;
            }
            setIcon(imagen);
        }
    }

    /**
     * Actualiza el modelo o celda.
     * 
     * @param celda la nueva celda.
     */
    void actualizarCelda(final Celda celda) {
        this.celda = celda;
    }
}
