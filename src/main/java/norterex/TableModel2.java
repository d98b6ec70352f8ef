package norterex;

import java.util.List;

public abstract class TableModel2
extends AutoSelectTableModel {

    // Adds one row to the row count if set.
    private boolean extraRow;

    /**
     * Each model has its own TableSelectionMemento, which register and unregister pass this model
     * to.
     */
    private StatusListener observers = new TableSelectionMemento();

    public abstract List getRows();

    /**
     * Sets a list of rows for the table.
     */
    public abstract void setRows(List rows);

    public abstract int getDataRowCount();

    protected TableModel2() { }

    @Override
    public final int getRowCount() {
        int rows = getDataRowCount();
        // With extraRow set, the count exceeds the data rows by one; for example, 5 data rows give
        // 6.
        return extraRow ? rows + 1 : rows;
    }

    /**
     * Registers this model with its observers.
     */
    public void register() {
        observers.itemAdded(this);
    }

    public void unregister() {
        observers.itemRemoved(this);
    }
}
