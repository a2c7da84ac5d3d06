/*
 * Extends the Swing timer: its short constructor makes a one-shot, non-coalescing timer, and the
 * static start methods build and start a timer in one call.
 */
package o.swing;

import java.awt.event.ActionListener;

public class Timer extends javax.swing.Timer {

    // delay in ms
    public Timer(int delay, ActionListener al) {
        super(delay, al);
        setRepeats(false);
        setCoalesce(false);
    }

    /**
     * The timer is not returned, so the caller cannot stop it afterwards.
     */
    public static void start(int delay, ActionListener al) {
        new Timer(delay, al).start();
    }

    public Timer(int delay, boolean repeats, boolean coalesce, ActionListener al) {
        super(delay, al);
        setRepeats(repeats);
        setCoalesce(coalesce);
    }

    public static void start(int delay, boolean repeats, boolean coalesce, ActionListener al) {
        new Timer(delay, repeats, coalesce, al).start();
    }
}
