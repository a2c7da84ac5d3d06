/*
 * Tabbed pane with tab placement given by position, optionally filled with one tab per component
 * in list order, each titled by its getName. FocusTab is an action bound to this pane that selects
 * the tab at a fixed index. It throws IndexOutOfBoundsException if no such tab exists when it
 * runs.
 */
package o.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class TabbedPane extends JTabbedPane implements SwingConstants {

	public TabbedPane(int position) {
		super(position);
	}

	public TabbedPane(int position, java.util.List<Component> components) {
		this(position);

		for (var component : components) {
			addTab(component.getName(), component);
		}
	}

	public class FocusTab extends AbstractAction {

		private final int index;

		public FocusTab(int index) {
			this.index = index;
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			setSelectedIndex(index);
		}

	}

}
