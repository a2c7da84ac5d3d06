/*
 * Loads an image from a resource name resolved against the Icon class, so a relative name is found
 * in the o/swing package.
 */
package o.swing;

import javax.swing.ImageIcon;

public class Icon extends ImageIcon {

	public Icon(String file) {
		super(Icon.class.getResource(file));
	}

}
