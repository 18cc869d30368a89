/*
 * Shows a single piece as a button whose icon is chosen by figure and colour. The image is
 * resolved once in the constructor. establecerColor then sets a fixed earth-coloured background
 * and a tooltip that depends on whether the button is enabled, so callers change the enabled state
 * first and call it afterwards. obtenerFigura lets a listener find out which figure was clicked.
 */
package obsanor.gui;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import obsanor.util.Color;
import obsanor.util.Figura;

/**
 * Esta clase representa una pieza gráfica con su imagen.
 */
public class GUIPieza extends JButton {

    private static final long serialVersionUID = 1L;

    private transient Figura figura;
    private transient Color color;

    private ImageIcon imagen;

    public GUIPieza(final Figura figura, final Color color) {
        this.figura = figura;
        this.color = color;
        // The image must be resolved before setIcon; if the resource is missing, imagen stays null
        // and the button shows no icon.
        establecerImagen();
        setIcon(imagen);
    }

    /**
     * Establece la imágen correspondiente a la figura y el color.
     */
    private void establecerImagen() {

        // Each figure maps to an English resource name; for example CUBO with BLANCO loads
        // cube_white.png.
        switch (figura) {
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
            // Any other figure leaves imagen null, so the button has no image.
            default:
                break;
        }
    }

    public void establecerColor() {
        // The background is the same whether the piece is enabled or not; only the tooltip changes
        // with the state.
        float[] valores = java.awt.Color.RGBtoHSB(147, 81, 22, null); // tierra
        setBackground(java.awt.Color.getHSBColor(valores[0], valores[1], valores[2]));

        // isEnabled is read here, so calling this before setEnabled would leave a stale tooltip.
        if (!isEnabled())
            setToolTipText("Pieza no disponible.");
        else
            setToolTipText(new StringBuilder().append("Pieza de tipo ").append(figura).append(" de color ").append(color)
                    .toString());
    }

    public Figura obtenerFigura() {
        return figura;
    }

    @Override
    public String toString() {

        // A null figure is reported as not available instead of printing null.
        if (figura != null) {
            return new StringBuilder().append(figura).append(" ").append(color).toString();
        } else
            return "<no disponible>";
    }

}
