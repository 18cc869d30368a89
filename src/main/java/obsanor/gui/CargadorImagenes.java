/*
 * Builds Swing icons from classpath PNG resources under an images/ folder and returns null when a
 * resource is not found. Callers must accept a null icon.
 */
package obsanor.gui;

import java.net.URL;

import javax.swing.ImageIcon;

import obsanor.util.Color;

public class CargadorImagenes {

    /** Ruta directorio con imágenes */
    private static final String RUTAIMAGENES = "images/";

    private CargadorImagenes() {
    }

    /**
     * @param color origen de la imagen.
     */
    protected static ImageIcon createImageIcon(final Color color, final String description) {

        // Builds the name from colour, description and suffix; for example BLANCO with "cone"
        // gives images/white/cone_white.png. Every colour other than BLANCO falls to the black
        // folder.
        final String subdirectorio = color == Color.BLANCO ? "white/" : "black/";
        final String sufijo = color == Color.BLANCO ? "_white" : "_black";

        // cargar la imagen
        URL imgURL = GUICelda.class.getResource(RUTAIMAGENES + subdirectorio + description + sufijo + ".png");

        // Class.getResource resolves this relative name against GUICelda's package, obsanor/gui.
        if (imgURL != null)
            return new ImageIcon(imgURL, description);
        else
            return null;
    }

    /**
     * Takes a file path relative to images/ as is, with no colour folder or suffix added.
     */
    protected static ImageIcon createImageIcon(final String file, final String description) {

        // cargar la imagen
        URL imgURL = GUICelda.class.getResource(RUTAIMAGENES + file);

        if (imgURL != null)
            return new ImageIcon(imgURL, description);
        else
            return null;
    }
}
