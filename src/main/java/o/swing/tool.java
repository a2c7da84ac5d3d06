/*
 * Small Swing helpers that queue work on the event dispatch thread, fire an action directly, and
 * find a component's top-level frame.
 */
package o.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class tool {
    public static void invoke(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    public static void run(Object src, AbstractAction action) {
        // Runs synchronously on the calling thread, with a null action command.
        action.actionPerformed(new ActionEvent(src, ActionEvent.ACTION_PERFORMED, null));
    }

    public static JFrame getRootFrame(Component c) {
        Component f = SwingUtilities.getRoot(c);
        // Returns null when the root is not a JFrame.
        return f instanceof JFrame ? (JFrame)f : null;
    }

}
