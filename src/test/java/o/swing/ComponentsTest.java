/*
 * Tests the Swing wrapper components: builders for buttons, inputs, labels, menu items and panels,
 * the list and table wrappers with selection modes named by string, tabs, timers, look-and-feel
 * switching, and helpers for actions, the event thread and root frames. Counter records how often
 * an action runs and its last event.
 */
package o.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.Test;

class ComponentsTest {

    /** Counts its runs and keeps the last event. */
    static class Counter extends AbstractAction {
        int runs;
        ActionEvent event;

        @Override
        public void actionPerformed(ActionEvent event) {
            runs++;
            this.event = event;
        }
    }

    @Test
    void buttonsInputsAndPanelsAreBuilt() throws Exception {
        Counter action = new Counter();
        Font font = new Font("Serif", Font.BOLD, 15);
        Button button = new Button(action, "Go", font, new Dimension(90, 30), "tip");
        // The action given to the constructor is what the button runs when clicked.
        button.doClick();
        assertEquals(1, action.runs);
        assertEquals("Go", button.getText());
        assertEquals("tip", button.getToolTipText());
        assertEquals(new Dimension(90, 30), button.getPreferredSize());
        // An empty tool tip string leaves no tool tip at all.
        assertNull(new Button(action, "Go", "").getToolTipText());

        TextInput input = new TextInput(action, font, "type");
        // postActionEvent fires the same action, so the shared counter reaches 2.
        input.postActionEvent();
        assertEquals(2, action.runs);
        assertEquals("type", input.getToolTipText());

        assertSame(font, new Label(font, "text").getFont());
        MenuItem item = new MenuItem(action, "Open", null, 'O', Color.black, Color.white);
        assertTrue(item.getText().equals("Open") && item.getMnemonic() == 'O' && item.isOpaque());

        Flow flow = new Flow(new JLabel[] {new JLabel("a"), new JLabel("b")});
        assertEquals("b", ((JLabel) flow.getComponent(1)).getText());
        assertTrue(new EmptyPanel().getComponent(0) instanceof JScrollPane);
        // MessagePanel shows its text in a label, wrapped in html tags, inside a scroll pane.
        JLabel message = (JLabel) ((JScrollPane) new MessagePanel(12, Color.red, "hi").getComponent(0)).getViewport().getView();
        assertEquals("<html>hi</html>", message.getText());
        assertEquals(Separator.VERTICAL, new Separator(Separator.VERTICAL, new Dimension(2, 20)).getOrientation());

        // Icon reads a resource beside its class: this writes one into the test classes.
        Path classes = Path.of(ComponentsTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png",
                Files.createDirectories(classes.resolve("o/swing")).resolve("dot.png").toFile());
        assertEquals(3, new Icon("dot.png").getIconWidth());

        NumericSpinner spinner = new NumericSpinner("count", 5, 0, 10, 1);
        spinner.set(7);
        assertEquals(7, spinner.getValue());
    }

    @Test
    void listTakesModesByNameAndReplacesItsData() {
        // Selection mode and layout orientation are given by name; unknown names fall back to
        // single selection and a vertical layout.
        o.swing.List<String> list = new o.swing.List<>("multiple-interval", "horizontal-wrap", 20);
        assertEquals(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, list.getSelectionMode());
        assertEquals(JList.HORIZONTAL_WRAP, list.getLayoutOrientation());
        assertEquals(20, list.getFixedCellHeight());
        o.swing.List<String> fallback = new o.swing.List<>("any", "any", 10);
        assertEquals(ListSelectionModel.SINGLE_SELECTION, fallback.getSelectionMode());
        assertEquals(JList.VERTICAL, fallback.getLayoutOrientation());

        list.setListData(new String[] {"a", "b"});
        // setListData replaces the model's contents rather than adding to them, and clearList
        // empties it.
        list.setListData(new String[] {"c"});
        assertEquals(1, list.getModel().getSize());
        assertEquals("c", list.getModel().getElementAt(0));
        list.clearList();
        assertEquals(0, list.getModel().getSize());
    }

    @Test
    void tableShowsTheCallersArrays() {
        Object[][] data = {{"b", 2}, {"a", 1}};
        // The table model works on the caller's arrays: column classes come from the values, and
        // the true flag makes cells editable.
        Table table = new Table(new String[] {"name", "n"}, data, true);
        assertEquals("n", table.getColumnName(1));
        assertEquals(Integer.class, table.getColumnClass(1));
        assertTrue(table.isCellEditable(0, 0));

        // After sorting on column 0 the row holding a is shown first, though it is row 1 of the
        // data.
        table.getRowSorter().toggleSortOrder(0);
        assertEquals("a", table.getValueAt(0, 0));
        List<String> changed = new ArrayList<>();
        table.getModel().addTableModelListener(event -> changed.add(event.getFirstRow() + "," + event.getColumn()));
        // setValueAt takes view coordinates: view row 0 maps to model row 1, so data[1][0] changes
        // and listeners hear row 1, column 0.
        table.setValueAt("z", 0, 0);
        assertEquals("z", data[1][0]);
        assertEquals(List.of("1,0"), changed);

        table.setSelectionMode("single-interval");
        // The unknown name leaves the single-interval mode set just before in place.
        table.setSelectionMode("unknown");
        assertEquals(ListSelectionModel.SINGLE_INTERVAL_SELECTION, table.getSelectionModel().getSelectionMode());

        // setColumn gives column 0 a width of 120, no resizing, and a renderer carrying the tip
        // and right alignment.
        table.setColumn(0, 120, false, "cell tip", Table.RIGHT);
        TableCellRenderer cells = table.getColumnModel().getColumn(0).getCellRenderer();
        JLabel cell = (JLabel) cells.getTableCellRendererComponent(table, "x", false, false, 0, 0);
        assertEquals("cell tip", cell.getToolTipText());
        assertEquals(Table.RIGHT, cell.getHorizontalAlignment());
        assertEquals(120, table.getColumnModel().getColumn(0).getPreferredWidth());
        assertFalse(table.getColumnModel().getColumn(0).getResizable());

        table.setColumnHeader(1, "head tip", Table.CENTER);
        TableCellRenderer header = table.getColumnModel().getColumn(1).getHeaderRenderer();
        JLabel head = (JLabel) header.getTableCellRendererComponent(table, "n", false, false, -1, 1);
        assertEquals("head tip", head.getToolTipText());
        assertEquals(Table.CENTER, head.getHorizontalAlignment());

        List<String> visited = new ArrayList<>();
        // processValues goes column by column, each in view order, exposing the value with its
        // view row and column to run.
        table.processValues(table.new ProcessValue() {
            @Override
            public void run() {
                visited.add(getValue() + "@" + getRow() + "," + getCol());
            }
        });
        // View order: the edited row keeps its sorted place.
        assertEquals(List.of("z@0,0", "b@1,0", "1@0,1", "2@1,1"), visited);
    }

    @Test
    void tabsAreTitledByComponentNames() {
        JPanel one = new JPanel();
        JPanel two = new JPanel();
        one.setName("one");
        two.setName("two");
        // Each tab takes its title from its component's name; FocusTab(1) run as an action selects
        // the second tab.
        TabbedPane pane = new TabbedPane(TabbedPane.TOP, List.of(one, two));
        assertEquals("two", pane.getTitleAt(1));
        pane.new FocusTab(1).actionPerformed(null);
        assertSame(two, pane.getSelectedComponent());
    }

    @Test
    void timersFireOnceUnlessAskedToRepeat() throws Exception {
        CountDownLatch once = new CountDownLatch(2);
        Timer.start(20, event -> once.countDown());
        // Timer.start fires once, so only one of the two countdowns happens within half a second.
        assertFalse(once.await(500, TimeUnit.MILLISECONDS));
        assertEquals(1, once.getCount());

        CountDownLatch repeated = new CountDownLatch(3);
        // Built with repeating on, the timer must fire three times within five seconds, and it is
        // stopped afterwards so it fires no more.
        Timer timer = new Timer(20, true, false, event -> repeated.countDown());
        timer.start();
        assertTrue(repeated.await(5, TimeUnit.SECONDS));
        timer.stop();
    }

    @Test
    void lookAndFeelIsSetByName() {
        assertTrue(lookAndFeel.getList().contains("javax.swing.plaf.nimbus.NimbusLookAndFeel"));
        JPanel panel = new JPanel();
        JButton button = new JButton();
        panel.add(button);
        try {
            // init switches to Nimbus and turns on default frame decorations; set also updates the
            // given panel's components, so the button's UI becomes Metal's.
            lookAndFeel.init("Nimbus");
            assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
            assertTrue(JFrame.isDefaultLookAndFeelDecorated());
            lookAndFeel.set(panel, "Metal");
            assertEquals("Metal", UIManager.getLookAndFeel().getName());
            assertTrue(button.getUI() instanceof MetalButtonUI);
            lookAndFeel.init("Nimbus");
            // An unknown name falls back to the system look and feel.
            lookAndFeel.set(panel, "Plaid");
            assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
        } finally {
            // Undecorated frames and Metal are restored for the tests that follow.
            JFrame.setDefaultLookAndFeelDecorated(false);
            lookAndFeel.set(panel, "Metal");
        }
    }

    @Test
    void toolRunsActionsAndFindsTheRootFrame() throws Exception {
        Counter action = new Counter();
        // run hands the action an event whose source is the first argument.
        tool.run("source", action);
        assertEquals("source", action.event.getSource());

        CountDownLatch ran = new CountDownLatch(1);
        // invoke runs the code on the event dispatch thread, and the latch waits up to five
        // seconds for it.
        tool.invoke(() -> {
            if (SwingUtilities.isEventDispatchThread()) ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        JFrame frame = new JFrame();
        JDialog dialog = new JDialog(frame);
        Component inFrame = new JLabel();
        Component inDialog = new JLabel();
        frame.add(inFrame);
        dialog.add(inDialog);
        assertSame(frame, tool.getRootFrame(inFrame));
        // Only a JFrame ancestor counts: a component in a dialog gives null even though the
        // dialog's owner is a frame.
        assertNull(tool.getRootFrame(inDialog));
        frame.dispose();
    }
}
