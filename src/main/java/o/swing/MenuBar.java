/*
 * Menu bar that listens on every menu element at any depth once setOnMouseOver is called after its
 * menus are added. Entering an element runs the callback and opens a top-level menu on hover.
 * Leaving one starts a Timer whose callback clears the menu selection only if mouseOut is still
 * true, so moving to another element keeps the menus open.
 */
package o.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

public class MenuBar extends JMenuBar {

    private java.util.List<MenuElement> firstLevelElements;
    private boolean mouseOut = true;
    private Runnable onMouseOver;

    public void setOnMouseOver(Runnable runnable) {
        onMouseOver = runnable;
        // Top-level menus added after this call are missing from the snapshot, so they do not open
        // on hover.
        firstLevelElements = new ArrayList<>(Arrays.asList(getSubElements()));

        MouseHandler mouseHandler = new MouseHandler();

        for (MenuElement menuElement : getMenuElements()) {
            menuElement.getComponent().addMouseListener(mouseHandler);
        }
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
            onMouseOver.run();

            Object source = event.getSource();

            if (firstLevelElements.contains(source)) {
                ((JMenu) source).doClick();
            }
        }

        private void clearSelectedPath() {
            Timer.start(250, false, true, event -> {
                if (mouseOut) {
                    MenuSelectionManager.defaultManager().clearSelectedPath();
                }
            });
        }
    }

    /**
     * Lists descendants depth-first before direct children. A bar with menu File holding item Open
     * yields [Open, File's popup, File], and a leaf yields an empty list.
     */
    public static java.util.List<MenuElement> getMenuElements(MenuElement menuElement) {
        java.util.List<MenuElement> subElements = new ArrayList<>(Arrays.asList(menuElement.getSubElements()));
        java.util.List<MenuElement> descendantElements = new ArrayList<>();

        for (MenuElement subElement : subElements) {
            descendantElements.addAll(getMenuElements(subElement));
        }

        descendantElements.addAll(subElements);

        return descendantElements;
    }

    public java.util.List<MenuElement> getMenuElements() {
        return getMenuElements(this);
    }

}
