/*
 * JList kept on a single DefaultListModel whose contents are replaced in place. Selection mode and
 * layout orientation are chosen by name, and unknown names fall back to single selection and
 * vertical. Every row gets the fixed height passed in.
 */
package o.swing;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class List<T> extends JList<T> {

    public List(String selectionMode, String layoutOrientation, int cellHeight) {
        super(new DefaultListModel<>());

        switch (selectionMode) {
            case "single-selection" -> super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            case "single-interval" -> super.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            case "multiple-interval" -> super.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            default -> super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        switch (layoutOrientation) {
            case "vertical" -> super.setLayoutOrientation(JList.VERTICAL);
            case "horizontal-wrap" -> super.setLayoutOrientation(JList.HORIZONTAL_WRAP);
            case "vertical-wrap" -> super.setLayoutOrientation(JList.VERTICAL_WRAP);
            default -> super.setLayoutOrientation(JList.VERTICAL);
        }

        super.setFixedCellHeight(cellHeight);
    }

    @Override
    public void setListData(T[] listData) {
        // JList's own setListData installs a new model, but this one refills the model from the
        // constructor. The cast therefore holds only as long as setModel is never given another
        // model type.
        DefaultListModel<T> listModel = (DefaultListModel<T>) getModel();
        listModel.removeAllElements();
        for (T listElement : listData) {
            listModel.addElement(listElement);
        }
    }

    public void clearList() {
        DefaultListModel<T> listModel = (DefaultListModel<T>) getModel();
        listModel.removeAllElements();
    }

}
