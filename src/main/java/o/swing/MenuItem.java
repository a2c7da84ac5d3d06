/*
 * JMenuItem built from an action, with text, icon and mnemonic set afterwards so they override
 * what setAction copies from the action. The longer form adds colors and turns on opacity so the
 * background color is painted.
 */
package o.swing;

import java.awt.Color;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class MenuItem extends JMenuItem {

	public MenuItem(AbstractAction action, String text, ImageIcon icon, int mnemonic) {
		setAction(action);
		setText(text);
		setMnemonic(mnemonic);
		setIcon(icon);
	}

	public MenuItem(AbstractAction action, String text, ImageIcon icon, int mnemonic, Color background, Color foreground) {
		this(action, text, icon, mnemonic);

		setBackground(background);
		setForeground(foreground);
		setOpaque(true);
	}

}
