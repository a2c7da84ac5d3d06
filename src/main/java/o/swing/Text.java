/*
 * Builds a panel whose center is a scrolled, read-only text pane showing either a given string or
 * content loaded from a URL, with a HyperLinkListener attached in both cases.
 */
package o.swing;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class Text extends JPanel {
    public Text(String text) {

        super(new BorderLayout());
        JTextPane textPane = new JTextPane();
        textPane.setEditable(false);
        textPane.setText(text);
        textPane.addHyperlinkListener(new HyperLinkListener());
        add(new JScrollPane(textPane), BorderLayout.CENTER);
    }

    public Text(URL url) {

        super(new BorderLayout());
        JTextPane textPane = new JTextPane();
        textPane.setEditable(false);
        textPane.addHyperlinkListener(new HyperLinkListener());
        try {
            // If loading fails, the stack trace is printed and the panel is still built around an
            // empty pane.
            textPane.setPage(url);
        } catch (IOException e) {
            e.printStackTrace(System.err);
        }
        add(new JScrollPane(textPane), BorderLayout.CENTER);
    }
}
