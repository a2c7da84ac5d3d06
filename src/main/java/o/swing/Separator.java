/*
 * JSeparator with the given orientation and a preferred size that layout managers use for its
 * length and thickness.
 */
package o.swing;

import java.awt.Dimension;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class Separator extends JSeparator implements SwingConstants {

	public Separator(int orientation, Dimension size) {
		super(orientation);
		setPreferredSize(size);
	}

}
