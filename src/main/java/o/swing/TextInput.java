package o.swing;

import java.awt.Font;

import javax.swing.AbstractAction;
import javax.swing.JTextField;

public class TextInput extends JTextField {

    /**
     * The action fires when Enter is pressed in the field.
     */
    public TextInput(AbstractAction action, Font font, String toolTip) {
        setFont(font);
        // setAction() sets the tooltip from the action, so it comes first.
        setAction(action);
        setToolTipText(toolTip);
    }
}
