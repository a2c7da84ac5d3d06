/*
 * Wraps caller-supplied column titles and row values in a sortable JTable. Its private model reads
 * and writes those arrays directly, so edits land in the caller's data and model row i is data[i].
 * Helper methods install per-column cell and header renderers that set alignment, tooltips and
 * padding, and swap the selection model by a mode string. processValues drives a ProcessValue
 * subclass by moving its row/column cursor across every cell, so that run() can read or replace
 * the current value through the table.
 */
package o.swing;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class Table extends JTable implements SwingConstants {

    /**
     * Column titles; the length of this array fixes the model's column count.
     */
    String[] columnNames;
    /**
     * Row-major cell values, read as data[row][col]; each row needs at least columnNames.length
     * entries.
     */
    Object[][] data;
    /**
     * One flag for every cell: the model makes either all cells editable or none.
     */
    boolean isCellEditable;

    public Table(String[] columnNames, Object[][] data, boolean isCellEditable) {
        this.columnNames = columnNames;
        this.data = data;
        this.isCellEditable = isCellEditable;
        setModel(new TableModel());
        // Sorting is on, so view row order can differ from data order; calls that go through
        // JTable convert view indices to model indices.
        setAutoCreateRowSorter( true );
        setFont(new Font("monospaced", Font.PLAIN, 12));
    }

    /**
     * Visits cells column by column, top to bottom within each column in view order, reusing one
     * ProcessValue whose cursor is moved before each run(). With 3 rows and 2 columns, run() sees
     * (row,col) = (0,0),(1,0),(2,0),(0,1),(1,1),(2,1).
     */
    public void processValues(ProcessValue value) {
        for (int c = 0; c < getColumnCount(); c++) {
            value.setCol(c);
            for (int r = 0; r < getRowCount(); r++) {
                value.setRow(r);
                value.run();
            }
        }
    }

    private class TableModel extends AbstractTableModel {

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return data.length;
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        @Override
        public Class getColumnClass(int col) {
            // The type of a whole column is taken from its value in row 0, which must therefore be
            // non-null; the sorter and default renderers use this class.
            return getValueAt(0, col).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return isCellEditable;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            // Writes straight into the shared array, then notifies listeners so the view repaints
            // that cell.
            data[row][col] = value;
            fireTableCellUpdated(row, col);
        }
    }

    /**
     * Replaces the whole selection model with a fresh one of the named kind; any other string
     * leaves the current model in place. This overloads JTable's int-based setSelectionMode.
     */
    public void setSelectionMode(String mode) {
        switch(mode) {
            case "single":
                setSelectionModel(new SingleSelectionModel());
                break;

            case "single-interval":
                setSelectionModel(new SingleIntervalSelectionModel());
                break;

            case "multiple-interval":
                setSelectionModel(new MultipleIntervalSelectionModel());
                break;
        }
    }

    private final class SingleSelectionModel extends DefaultListSelectionModel {
        public SingleSelectionModel() {
            // Resolves to the model's own inherited setSelectionMode(int), not the table's string
            // overload.
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    }

    private final class MultipleIntervalSelectionModel extends DefaultListSelectionModel {
        public MultipleIntervalSelectionModel() {
            setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
    }

    private final class SingleIntervalSelectionModel extends DefaultListSelectionModel {
        public SingleIntervalSelectionModel() {
            setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        }
    }

    public boolean getScrollableTracksViewportWidth() {
        // Stretches columns to fill the viewport only while the table's preferred width is smaller
        // than its parent's width; wider tables keep their preferred width so an enclosing scroll
        // pane can scroll sideways. The table must have a parent when this is called.
        return getPreferredSize().width < getParent().getWidth();
    }

    /**
     * Renders body cells through its own DefaultTableCellRenderer, adding horizontal padding, an
     * optional tooltip and a fixed alignment.
     */
    private class CellRenderer implements TableCellRenderer {

        DefaultTableCellRenderer renderer;
        String toolTip;
        int horizontalAlignment;

        CellRenderer(String toolTip, int horizontalAlignment) {
            this.toolTip = toolTip;
            this.horizontalAlignment = horizontalAlignment;
            renderer = new DefaultTableCellRenderer(); 
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            JLabel c = (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            // getBorder() here is the enclosing table's border; it is wrapped with 5 pixels of
            // empty space on the left and right, rebuilt on every render call.
            Border b = BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(0,5,0,5));
            c.setBorder(b);
            // An empty string means no tooltip is set; toolTip must not be null.
            if (!toolTip.isEmpty()) c.setToolTipText(toolTip);
            c.setHorizontalAlignment(horizontalAlignment);
            return c;
        }
    } 

    /**
     * column is a position in the table's column model, width is a preferred rather than fixed
     * width, and horizontalAlignment takes SwingConstants values such as LEFT, CENTER or RIGHT,
     * which Table inherits.
     */
    public void setColumn(int column, int width, boolean resizable, String toolTip, int horizontalAlignment) {
        CellRenderer renderer = new CellRenderer(toolTip, horizontalAlignment);
        TableColumn tc = getColumnModel().getColumn(column);
        tc.setCellRenderer(renderer);
        tc.setPreferredWidth(width);
        tc.setResizable(resizable);
    }

    public void setColumn(int column, int width, boolean resizable, TableCellRenderer renderer) {
        TableColumn tc = getColumnModel().getColumn(column);
        tc.setCellRenderer(renderer);
        tc.setPreferredWidth(width);
        tc.setResizable(resizable);
    }

    /**
     * Delegates to the header's default renderer, fetched once at construction, and overrides
     * alignment and tooltip on every call because that component is shared with other header
     * cells.
     */
    private class HeaderRenderer implements TableCellRenderer {

        DefaultTableCellRenderer renderer;
        String toolTip;
        int horizontalAlignment;

        HeaderRenderer(String toolTip, int horizontalAlignment) {
            this.toolTip = toolTip;
            this.horizontalAlignment = horizontalAlignment;
            renderer = (DefaultTableCellRenderer)getTableHeader().getDefaultRenderer();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            JLabel c = (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            c.setHorizontalAlignment(horizontalAlignment);
            // Unlike the body renderer, the tooltip is applied even when it is empty.
            c.setToolTipText(toolTip);
            return c;
        }
    }


    public void setColumnHeader(int column, String toolTip, int horizontalAlignment) {
        HeaderRenderer renderer = new HeaderRenderer(toolTip, horizontalAlignment);
        getColumnModel().getColumn(column).setHeaderRenderer(renderer);
    }

    public void setColumnHeader(int column, TableCellRenderer renderer) {
        getColumnModel().getColumn(column).setHeaderRenderer(renderer);
    }

    /**
     * Inner class, so each instance belongs to a Table; getValue and setValue use the enclosing
     * table's view-indexed getValueAt and setValueAt, which map through the sorter to the model
     * and so reach the data array.
     */
    public abstract class ProcessValue {
        private int col;
        private int row;

        final public void setCol(int col) {
            this.col = col;
        }

        final public void setRow(int row) {
            this.row = row;
        }

        final public int getCol() {
            return col;
        }

        final public int getRow() {
            return row;
        }
        
        final public Object getValue() {
            return getValueAt(row, col);
        }

        final public void setValue(Object value) {
            setValueAt(value, row, col);
        }

        /**
         * Called once per cell by processValues after the cursor is set; getRow and getCol give
         * the current cell.
         */
        public abstract void run();
    }
}
