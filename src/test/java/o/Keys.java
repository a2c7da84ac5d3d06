package o;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Presses a key on a component through Swing's key bindings, as a key press in its window would.
 */
public class Keys {
    public static boolean press(JComponent component, String key) {
        KeyStroke stroke = KeyStroke.getKeyStroke(key);
        return SwingUtilities.processKeyBindings(new KeyEvent(component, KeyEvent.KEY_PRESSED, 0,
                stroke.getModifiers(), stroke.getKeyCode(), KeyEvent.CHAR_UNDEFINED));
    }
}
