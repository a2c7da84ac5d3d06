package o;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Functions for command line interface.
 */
public class cli {
    /**
     * One reader for every call, made at the first one over System.in as it is then. A reader reads
     * ahead, so a new one for each call would lose the lines that the one before had buffered.
     */
    private static BufferedReader in;

    /**
     * Write out each object of an array followed by a new line in the
     * standard output stream.
     *
     * @param args objects to print
     */
    public static void echo(Object[] args) {
        for (Object msg : args) {
            // A null element throws NullPointerException.
            System.out.println(msg.toString());
        }
    }

    /**
     * Reads a text chunk ended with a new line from the standard input stream.
     *
     * @param sPrompt  shown to user by the cli
     * @return         user entered text
     */
    public static String getInput(String sPrompt) {
        if (in == null) in = new BufferedReader(
            new InputStreamReader(System.in)
        );

        System.out.print(sPrompt);
        // print adds no newline, so the flush makes the prompt show before readLine blocks.
        // readLine returns null at end of input as well as on error.
        System.out.flush();

        try {
            return in.readLine();
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return null;
        }
    }
}
