/*
 * A checkable menu action that hides a table column on one perform and restores it on the next,
 * putting it back at the same relative position among the columns.
 */
package norterex;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Action when column can be toggled on/off.
 */
final class ColumnToggleAction extends CommandAction {
  private final TableColumn column;
  private float savedPosition;
  final AutoscrollTable table;

  /**
   * Constructs an instance.
   *
   * @param table  table.
   * @param column column.
   */
  ColumnToggleAction(AutoscrollTable table, TableColumn column) {
    this.table = table;
    this.column = column;
    setName((String) column.getHeaderValue());
    setSelectable(true);
    setSelected(true);
    // A negative value means the column is shown, while hiding stores its index as a fraction of
    // the column count.
    savedPosition = -1;
  }

  @Override
  public void perform() {
    if (savedPosition < 0) {
      hideColumn();
    } else {
      showColumn();
    }
  }

  /**
   * Executes hiding the column.
   */
  void hideColumn() {
    TableColumnModel columnModel = table.getColumnModel();
    int columnIndex = columnModel.getColumnIndex(column.getHeaderValue());
    if (columnIndex < 0) {
      Checks.logError("Column " + column.getHeaderValue() + " not found!");
      return;
    }
    savedPosition = (float) columnIndex / (float) columnModel.getColumnCount();
    columnModel.removeColumn(column);
  }

  /**
   * Executes showing the column.
   */
  private void showColumn() {
    TableColumnModel columnModel = table.getColumnModel();
    columnModel.addColumn(column);
    int columnCount = columnModel.getColumnCount();
    // Example: a column at index 2 of 5 stored 0.4, and if the model holds 5 columns after
    // re-adding, round(0.4*5)=2 and it moves from the last slot 4 to 2, while min keeps the index
    // in range.
    int columnIndex = Math.min(Math.round(savedPosition * columnCount), columnCount - 1);
    savedPosition = -1;

    columnModel.moveColumn(columnCount - 1, columnIndex);
  }

}
