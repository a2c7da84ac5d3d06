/*
 * Modal, resizable dialog whose content pane holds one scroll pane, filled with a component,
 * read-only text or a loaded page. Constructors chain: the base one builds the pane and binds
 * Escape and Ctrl+W to dispose. The geometry variants then place the window from a Rectangle or
 * center a Dimension on the screen, and the content variants fill the viewport. The static show
 * methods build a dialog and make it visible, which, since it is modal, blocks the caller until it
 * closes. setCloseOperation replaces the close behavior with a caller's action.
 */
package o.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

import o.keyboard;
import o.screen;

public class Dialog extends JDialog {

	private final JScrollPane scrollPane;
	private final JPanel panel;
	private AbstractAction closeAction;

	public Dialog(JFrame owner, String title) {
		super(owner);

		setTitle(title);
		setResizable(true);
		setModal(true);

		scrollPane = new JScrollPane();
		panel = new JPanel(new BorderLayout());

		panel.add(scrollPane, BorderLayout.CENTER);
		setContentPane(panel);

		// Until setCloseOperation is called, closing through the window frame and through the two
		// keys both end in dispose.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		closeAction = new CloseAction();

		int condition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
		keyboard.setKeyCommand(panel, condition, "ESCAPE", closeAction);
		keyboard.setKeyCommand(panel, condition, "ctrl W", closeAction);
	}

	public Dialog(JFrame owner, String title, Rectangle area) {
		this(owner, title);
		setGeometry(area);
	}

	public Dialog(JFrame owner, String title, Rectangle area, Component component) {
		this(owner, title, area);
		setComponent(component);
	}

	public Dialog(JFrame owner, String title, Rectangle area, String content) {
		this(owner, title, area);
		setText(content);
	}

	public Dialog(JFrame owner, String title, Rectangle area, URL content) {
		this(owner, title, area);
		setPage(content);
	}

	public Dialog(JFrame owner, String title, Dimension size) {
		this(owner, title);

		Rectangle screenArea = screen.area();
		// Centers size on screen.area(): on a 1920x1080 area, an 800x600 dialog lands at (560,
		// 240). Integer division drops odd halves, and a dialog wider than the area gets a
		// negative x.
		Point pos = new Point(screenArea.width / 2 - size.width / 2, screenArea.height / 2 - size.height / 2);

		setGeometry(new Rectangle(pos, size));
	}

	public Dialog(JFrame owner, String title, Dimension size, Component component) {
		this(owner, title, size);
		setComponent(component);
	}

	public Dialog(JFrame owner, String title, Dimension size, String content) {
		this(owner, title, size);
		setText(content);
	}

	public Dialog(JFrame owner, String title, Dimension size, URL content) {
		this(owner, title, size);
		setPage(content);
	}

	public static void show(JFrame owner, String title, Rectangle area, Component component) {
		new Dialog(owner, title, area, component).setVisible(true);
	}

	public static void show(JFrame owner, String title, Rectangle area, String content) {
		new Dialog(owner, title, area, content).setVisible(true);
	}

	public static void show(JFrame owner, String title, Rectangle area, URL content) {
		new Dialog(owner, title, area, content).setVisible(true);
	}

	public static void show(JFrame owner, String title, Dimension size, Component component) {
		new Dialog(owner, title, size, component).setVisible(true);
	}

	public static void show(JFrame owner, String title, Dimension size, String content) {
		new Dialog(owner, title, size, content).setVisible(true);
	}

	public static void show(JFrame owner, String title, Dimension size, URL content) {
		new Dialog(owner, title, size, content).setVisible(true);
	}

	public void setCloseOperation(AbstractAction action) {
		// DO_NOTHING_ON_CLOSE stops the frame's close button from disposing the dialog, so
		// windowClosing runs action instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent event) {
				// Inside the anonymous adapter, this is the WindowAdapter, not the Dialog.
				tool.run(this, action);
			}

		});

		int condition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
		keyboard.setKeyCommand(panel, condition, "ESCAPE", action);
		keyboard.setKeyCommand(panel, condition, "ctrl W", action);
	}

	public void setGeometry(Rectangle area) {
		setSize(area.width, area.height);
		setLocation(area.x, area.y);
	}

	public void enableHorizontalScrolling(boolean value) {
		// true always shows the bar and false never does. The scroll pane's as-needed default
		// holds only until one of these methods is called.
		scrollPane.setHorizontalScrollBarPolicy(value ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS
				: ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	}

	public void enableVerticalScrolling(boolean value) {
		scrollPane.setVerticalScrollBarPolicy(value ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS
				: ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	}

	public void setComponent(Component component) {
		scrollPane.setViewportView(component);
	}

	public void setText(String string) {
		JTextPane textPane = new JTextPane();
		textPane.setEditable(false);
		textPane.setText(string);
		// Moving the caret to 0 keeps the viewport at the top instead of at the end of the
		// inserted text.
		textPane.setCaretPosition(0);
		scrollPane.setViewportView(textPane);
	}

	public void setPage(URL page) {
		JTextPane textPane = new JTextPane();
		textPane.setEditable(false);

		try {
			textPane.setPage(page);
		}
		catch (IOException exception) {
			// On IOException the trace goes to stderr, and the empty pane is still shown.
			exception.printStackTrace(System.err);
		}

		textPane.addHyperlinkListener(new HyperLinkListener());
		scrollPane.setViewportView(textPane);
	}

	private class CloseAction extends AbstractAction {

		@Override
		public void actionPerformed(ActionEvent event) {
			dispose();
		}

	}

}
