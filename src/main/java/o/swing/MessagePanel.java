/*
 * White panel that shows text as a centered label inside a scroll pane, using the font from
 * font.factory and the given color as foreground.
 */
package o.swing;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import o.font;

public class MessagePanel extends JPanel {

    public MessagePanel(int fontSize, Color fontColor, String text) {
        super(new BorderLayout());

        setBackground(Color.WHITE);

        JLabel label = new JLabel();
        label.setFont(font.factory(fontSize, fontColor, "sans", "bold"));
        label.setForeground(fontColor);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        // Wrapping the text in <html> makes JLabel render it as HTML, so long text wraps and any
        // markup in it is interpreted.
        label.setText("<html>" + text + "</html>");

        add(new JScrollPane(label), BorderLayout.CENTER);
    }

}
