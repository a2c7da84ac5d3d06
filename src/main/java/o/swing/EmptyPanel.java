/*
 * Builds a white panel whose BorderLayout center holds an empty JScrollPane, filling whatever
 * space its container gives it.
 */
package o.swing;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EmptyPanel extends JPanel {

    public EmptyPanel() {
        super(new BorderLayout());
        setBackground(Color.WHITE);

        add(new JScrollPane(), BorderLayout.CENTER);
    }

}
