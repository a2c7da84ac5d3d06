/*
 * Exercises the swing wrappers MenuBar, ContextMenu, Dialog and Text against real frames and text
 * panes. Steps that touch shown components run on the event thread through
 * SwingUtilities.invokeAndWait, and a second invokeAndWait block checks results only after the
 * events queued by the first have run. The two helpers dig the JTextPane out of a holder that
 * wraps it in a scroll pane and poll for text that loads in the background.
 */
package o.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import o.Keys;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class WindowsTest {

    @TempDir
    Path dir;

    /**
     * Assumes child 0 is a JScrollPane whose viewport view is a JTextPane; any other layout throws
     * ClassCastException.
     */
    private static JTextPane paneIn(JComponent scrollPaneHolder) {
        return (JTextPane) ((JScrollPane) scrollPaneHolder.getComponent(0)).getViewport().getView();
    }

    /**
     * Polls at most 50 times, 100 ms apart (about 5 s), then asserts, so text that never arrives
     * fails the test instead of hanging it.
     */
    private static void waitForText(JTextPane pane, String text) throws Exception {
        for (int i = 0; i < 50 && !pane.getDocument().getText(0, pane.getDocument().getLength()).contains(text); i++) {
            Thread.sleep(100);
        }
        assertTrue(pane.getDocument().getText(0, pane.getDocument().getLength()).contains(text));
    }

    @Test
    void hoveringAMenuOpensIt() throws Exception {
        MenuBar bar = new MenuBar();
        JMenu file = new JMenu("File");
        JMenuItem open = new JMenuItem("Open");
        file.add(open);
        JMenu edit = new JMenu("Edit");
        bar.add(file);
        bar.add(edit);
        // getMenuElements lists the item of File's popup first, then both popups, then both menus,
        // in the order they were added.
        assertEquals(List.of(open, file.getPopupMenu(), edit.getPopupMenu(), file, edit), bar.getMenuElements());

        JFrame frame = new JFrame();
        int[] hovers = {0};
        SwingUtilities.invokeAndWait(() -> {
            frame.setJMenuBar(bar);
            frame.setBounds(0, 0, 300, 200);
            frame.setVisible(true);
            // The handler is attached after the frame is shown, so only the two entries dispatched
            // below count: the item and the File menu give 2.
            bar.setOnMouseOver(() -> hovers[0]++);
            open.dispatchEvent(new MouseEvent(open, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            // Entering an item must not open its menu; only entering the menu itself does.
            assertFalse(file.isPopupMenuVisible());
            file.dispatchEvent(new MouseEvent(file, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
        });
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(2, hovers[0]);
            assertTrue(file.isPopupMenuVisible());
            frame.dispose();
        });
    }

    @Test
    void contextMenuShowsAtAPoint() throws Exception {
        JFrame frame = new JFrame();
        JPanel panel = new JPanel();
        ContextMenu menu = new ContextMenu(panel);
        JMenuItem item = new JMenuItem("Copy");
        menu.add(item);
        menu.setMouseHandler();
        menu.setKeyMap();
        // setKeyMap binds alt+TAB in the window-wide input map, so the check needs no visible
        // frame.
        assertNotNull(menu.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("alt pressed TAB")));

        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel);
            frame.setBounds(0, 0, 300, 200);
            frame.setVisible(true);
            menu.show(20, 30);
            assertTrue(menu.isVisible());
            // show(x, y) is relative to the panel, so x 20 lands 20 pixels right of the panel's
            // screen x.
            assertEquals(panel.getLocationOnScreen().x + 20, menu.getLocationOnScreen().x);
            // Leaving the items clears the selection a moment later.
            MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[] {menu, item});
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_EXITED, 0, 0, -1, -1, 0, false));
        });
        // Gives the delayed clearing time to fire; the test relies on that delay being under 400
        // ms.
        Thread.sleep(400);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(0, MenuSelectionManager.defaultManager().getSelectedPath().length);
            frame.dispose();
        });
    }

    /**
     * The separate-thread timeout fails the test after 20 s if the modal dialog never closes.
     */
    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void modalDialogShowsTextAndEscapeClosesIt() {
        String[] shown = {null};
        // The listener runs while Dialog.show blocks, records the showing dialog's text, closes it
        // with Escape and stops itself.
        Timer timer = new Timer(200, true, false, event -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof Dialog dialog && dialog.isShowing()) {
                    shown[0] = paneIn((JComponent) dialog.getContentPane()).getText();
                    Keys.press((JComponent) dialog.getContentPane(), "ESCAPE");
                    ((Timer) event.getSource()).stop();
                }
            }
        });
        timer.start();
        // Returns only once the modal dialog closes, so shown[0] is set by the time of the
        // assertion.
        Dialog.show(null, "modal", new Dimension(300, 200), "some text");
        assertEquals("some text", shown[0]);
    }

    @Test
    void dialogGeometryContentAndCloseActions() {
        // A Rectangle is used as the bounds unchanged.
        Dialog dialog = new Dialog(null, "text", new Rectangle(10, 20, 300, 200), "hello");
        assertEquals(new Rectangle(10, 20, 300, 200), dialog.getBounds());
        JTextPane pane = new JTextPane();
        Dialog centred = new Dialog(null, "component", new Dimension(200, 100), pane);
        Rectangle area = o.screen.area();
        // A Dimension centres the dialog on o.screen.area(): with a 1920 by 1080 area, 200 by 100
        // gives x 860 and y 490.
        assertEquals(new Rectangle(area.width / 2 - 100, area.height / 2 - 50, 200, 100), centred.getBounds());
        JScrollPane scrollPane = (JScrollPane) centred.getContentPane().getComponent(0);
        assertSame(pane, scrollPane.getViewport().getView());
        // true maps to ALWAYS and false to NEVER for each scroll bar.
        centred.enableHorizontalScrolling(true);
        centred.enableVerticalScrolling(false);
        assertEquals(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS, scrollPane.getHorizontalScrollBarPolicy());
        assertEquals(JScrollPane.VERTICAL_SCROLLBAR_NEVER, scrollPane.getVerticalScrollBarPolicy());

        // pack makes the dialog displayable, so isDisplayable going false proves that ctrl W
        // disposed it.
        dialog.pack();
        Keys.press((JComponent) dialog.getContentPane(), "ctrl W");
        assertFalse(dialog.isDisplayable());

        int[] closes = {0};
        // A custom close action replaces disposal: Escape and the window-closing event each call
        // it once, giving 2, and the dialog stays displayable.
        centred.setCloseOperation(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                closes[0]++;
            }
        });
        centred.pack();
        Keys.press((JComponent) centred.getContentPane(), "ESCAPE");
        centred.dispatchEvent(new WindowEvent(centred, WindowEvent.WINDOW_CLOSING));
        assertEquals(2, closes[0]);
        assertTrue(centred.isDisplayable());
        centred.dispose();
    }

    @Test
    void activatedLinkShowsTheLinkedPage() throws Exception {
        // The relative href b.html resolves against a.html, so both files must be in the same
        // temporary directory.
        URL first = Files.writeString(dir.resolve("a.html"), "<html><body><a href=\"b.html\">next</a></body></html>").toUri().toURL();
        URL second = Files.writeString(dir.resolve("b.html"), "<html><body>second page</body></html>").toUri().toURL();

        JTextPane inText = paneIn(new Text(first));
        JTextPane inDialog = paneIn((JComponent) new Dialog(null, "page", new Dimension(300, 200), first).getContentPane());
        // A String argument is shown as plain text and is readable at once, unlike a page URL.
        assertEquals("plain", paneIn(new Text("plain")).getText());
        for (JTextPane pane : new JTextPane[] {inText, inDialog}) {
            waitForText(pane, "next");
            // Hovering a link leaves the page unchanged; only ACTIVATED loads the linked page.
            pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ENTERED, second));
            assertEquals(first, pane.getPage());
            pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, second));
            waitForText(pane, "second page");
        }
    }
}
