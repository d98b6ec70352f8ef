package norterex;

import java.util.List;

/**
 * Remembers the selected items of a model's table before the rows change, and selects the same
 * items again afterwards, wherever they are then.
 */
final class TableSelectionMemento implements StatusListener {

    private List selectedItems;

    public void itemAdded(TableDataModel model) {
        AutoscrollTable table = model.getTable();
        selectedItems = table != null ? TableSelections.selectedItems(table) : null;
    }

    /**
     * Items that are gone after the change stay unselected. Without a remembered selection the
     * table's selection is left as it is.
     */
    public void itemRemoved(TableDataModel model) {
        AutoscrollTable table = model.getTable();
        if (table != null && selectedItems != null) {
            TableSelections.selectItems(table, selectedItems);
        }
        selectedItems = null;
    }
}
