/*
 * JButton constructors that set an action and then an icon or text, with an optional tooltip, font
 * and preferred size. setAction runs first because it copies the action's own name and icon onto
 * the button, and the later setText or setIcon call overrides them.
 */
package o.swing;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class Button extends JButton {

	public Button(AbstractAction action, Icon icon) {
		setAction(action);
		setIcon(icon);
	}

	public Button(AbstractAction action, Icon icon, String toolTip) {
		this(action, icon);
		setToolTipText(toolTip);
	}

	public Button(AbstractAction action, String text) {
		setAction(action);
		setText(text);
	}

	public Button(AbstractAction action, String text, String toolTip) {
		this(action, text);
		// An empty tooltip is skipped, so the button keeps none.
		if (!toolTip.equals(""))
			setToolTipText(toolTip);
	}

	public Button(AbstractAction action, String text, Font font, String toolTip) {
		this(action, text, toolTip);
		if (font != null)
			setFont(font);
	}

	public Button(AbstractAction action, String text, Font font, Dimension dim, String toolTip) {
		this(action, text, font, toolTip);
		setPreferredSize(dim);
	}

}
