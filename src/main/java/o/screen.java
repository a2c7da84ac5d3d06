package o;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Hooks utiles sur l'écran.
 *
 */
public class screen {

    /**
     * Retourne la taille de l'écran.
     * @return la taille de l'écran (résolution)
     */
    public static Dimension size() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * Retourne le rectangle maximum alloué aux fenêtres.
     * @return rectangle défini en fonction des préférences de l'OS
     */
    public static Rectangle area() {
        // This excludes areas such as task bars and menu bars, so it can be smaller than size().
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }

}
