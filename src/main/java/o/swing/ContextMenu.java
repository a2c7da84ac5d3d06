/*
 * Popup menu tied to an optional invoker component, with two opt-in behaviors. setMouseHandler
 * makes the menu drop its selection after the pointer leaves an item, unless another item is
 * entered first. The mouse handler and a Timer callback share the mouseOut flag to decide this.
 * setKeyMap binds Alt+Tab to hide the popup and replay the keystroke through a Robot.
 */
package o.swing;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import o.keyboard;

public class ContextMenu extends JPopupMenu {

    /**
     * Null after the no-argument constructor, in which case show(x, y) passes a null invoker.
     */
    private final Component component;
    private boolean mouseOut = false;

    public ContextMenu() {
        super();
        component = null;
    }

    public ContextMenu(Component component) {
        super();
        this.component = component;
    }

    public void show(int x, int y) {
        show(component, x, y);
    }

    /**
     * Only items already added when this runs get the listener, so it belongs after the menu is
     * filled.
     */
    public void setMouseHandler() {
        MouseHandler mouseHandler = new MouseHandler();

        for (MenuElement menuElement : getSubElements()) {
            menuElement.getComponent().addMouseListener(mouseHandler);
        }
    }

    private void clearSelectedPath() {
        Timer.start(100, false, true, event -> {
            // The flag is read when the callback runs, so entering another item before then resets
            // it and the selection stays.
            if (mouseOut) {
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        });
    }

    public void setKeyMap() {
        keyboard.setKeyCommand(this, JComponent.WHEN_IN_FOCUSED_WINDOW, "alt pressed TAB", new AltTab());
    }

    private class MouseHandler extends MouseAdapter {

        @Override
        public void mouseExited(MouseEvent event) {
            mouseOut = true;
            clearSelectedPath();
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            mouseOut = false;
        }

    }

    private class AltTab extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent event) {
            setVisible(false);

            // If the platform refuses a Robot, the AWTException is swallowed and only the hide
            // takes effect.
            try {
                Robot robot = new Robot();
                robot.delay(250);
                robot.keyPress(KeyEvent.VK_ALT);
                robot.keyPress(KeyEvent.VK_TAB);
                robot.keyRelease(KeyEvent.VK_TAB);
            }
            catch (AWTException ignored) {
            }
        }

    }

}
