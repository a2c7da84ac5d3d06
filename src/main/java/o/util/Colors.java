/*
 * Hands out colors from a fixed palette of 18 entries, either by index or by stepping on from the
 * last index used.
 */
package o.util;

import java.awt.Color;

public class Colors {

    private static int lastIndex = 0;
    private static final Color[] SET = new Color[]{
        Color.yellow, new Color(255,218,107), new Color(232,117,97), new Color(255,153,107), 
        Color.orange, Color.red, new Color(232,71,133), Color.pink, 
        Color.magenta, new Color(193,119,255), Color.blue, new Color(97,193,232), 
        new Color(157,195,232), Color.cyan, new Color(185,255,184), new Color(81,255,169), 
        new Color(94,255,90), Color.green
    };

    public static Color get(int index) {
        lastIndex = index;
        // Records the index even when it is past the end and null is returned.
        return index<SET.length ? SET[index] : null;
    }

    public static Color get() {
        // Steps forward and wraps: after get(17) the next call gives SET[0], and with no earlier
        // call the first result is SET[1].
        if(++lastIndex>=SET.length) lastIndex=0;
        return SET[lastIndex];
    }

}
