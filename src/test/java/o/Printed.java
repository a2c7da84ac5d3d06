/*
 * Swaps System.out for an in-memory stream while the code runs, restores the old stream even if
 * the code throws, and returns the captured text.
 */
package o;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * What a piece of code prints on System.out.
 */
public class Printed {
    public static String by(Runnable code) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            code.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
