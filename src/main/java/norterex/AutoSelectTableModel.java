package norterex;

/**
 * A {@link TableDataModel} that can turn off the auto-select feature of its table when refreshed.
 */
public abstract class AutoSelectTableModel extends TableDataModel {
    private boolean autoSelect;

    public abstract int computeValue(int rowSpan, int row, int rowHeight, boolean linear);

    protected AutoSelectTableModel() {
    }

    /**
     * Only controls whether refresh() switches off the table's auto-select. The table is not
     * changed here.
     */
    public final void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    /**
     * Notifies listeners that the data has changed and, if auto-select is set, turns off the auto-select
     * feature of the {@link #getTable() table} (if any).
     */
    public final void refresh() {
        // Auto-select is switched off only after the change notification has been sent.
        fireTableDataChanged();
        if (this.autoSelect && this.getTable() != null) {
            this.getTable().setAutoscrollEnabled(false);
        }
    }
}
