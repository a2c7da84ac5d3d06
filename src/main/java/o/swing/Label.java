/*
 * JLabel that takes its font together with its text at construction.
 */
package o.swing;

import java.awt.Font;

import javax.swing.JLabel;

public class Label extends JLabel {

	public Label(Font font, String text) {
		super(text);
		setFont(font);
	}

}
