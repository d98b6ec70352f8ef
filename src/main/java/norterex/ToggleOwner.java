package norterex;

import javax.swing.Action;

/**
 * A table on a page together with a toggle action. A {@link ToggleAdapter} reports and switches
 * the toggle's enabled state, and its refresh has the page update the table and resets the number
 * of rows the table asks room for.
 */
class ToggleOwner {

    final Action toggle;
    final BasePagePanel tableModel;
    private final AutoscrollTable table;

    ToggleOwner(Action toggle, BasePagePanel tableModel, AutoscrollTable table) {
        this.toggle = Checks.notNull(toggle);
        this.tableModel = Checks.notNull(tableModel);
        this.table = Checks.notNull(table);
    }

    /**
     * Sets how many rows the table's preferred viewport height covers, and lays it out again.
     */
    void setVisibleRowCount(int rowCount) {
        table.setVisibleRowCount(rowCount);
        table.revalidate();
    }
}
