/*
 * Flips the checkbox column for all selected rows that can be edited, and uses the first such row
 * to choose the direction.
 */
package norterex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toggles the checked state of the selected cells
 */
class ToggleCellAction extends AbstractAction {
    final AutoscrollTable table;
    final CellEditorRenderer column;

    ToggleCellAction( CellEditorRenderer counterpart, AutoscrollTable table) {
        this.column = counterpart;
        this.table = table;
    }

    public void actionPerformed( ActionEvent ev) {
        // Finds the view column by comparing renderer identity at row 0. Exactly one column must
        // match: a second match fails the check inside the loop, and no match fails the check
        // after it.
        int toViewColumn = -1;
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.getCellRenderer(0, i) == column.getRenderer()) {
                Checks.check(toViewColumn == -1);
                toViewColumn = i;
            }
        }
        Checks.check(toViewColumn >= 0);

        int[] rows = table.getSelectedRows();
        TableDataModel model = (TableDataModel) table.getModel();

        // toSelect is fixed by the first editable row only. For example, if rows A (checked) and B
        // (unchecked) are selected, toSelect becomes false and both end up unchecked.
        Boolean toSelect = null;
        for (int row : rows) {
            Object rowObject = model.getRowValue(row);
            if (rowObject == null) {
                continue;
            }
            if (!column.isValueEditable(rowObject)) {
                continue;
            }
            if (toSelect == null) {
                toSelect = !column.isValueSelected(rowObject);
            }
            // Each change goes through the cell editor: editing starts, the value is set, and
            // stopCellEditing commits it.
            table.editCellAt(row, toViewColumn);
            column.setChecked(toSelect);
            column.stopCellEditing();
        }
    }
}
