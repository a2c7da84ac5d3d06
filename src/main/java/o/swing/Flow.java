/*
 * Places the given components in array order in a centered FlowLayout, which wraps them onto new
 * rows when space runs short.
 */
package o.swing;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Flow extends JPanel {

	public Flow(JComponent[] components) {
		super(new FlowLayout());

		for (JComponent component : components) {
			add(component);
		}
	}

}
