package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Keeps the selected columns of a table in sync with the table's column model.
 */
public final class TableColumnSelection implements SelectionModel {

  /**
   * The selected columns, in the order in which the table shows them.
   */
  private final List selected = new ArrayList();
  // from all columns available
  private final List columns;
  /**
   * Model indexes of table columns are positions in this list, so its order must match the table
   * model's column order.
   */
  private final AutoscrollTable table;

  /**
   * True while this class rebuilds the column model, so the listener's resync ignores the events
   * it causes.
   */
  private boolean updating;

  public TableColumnSelection(final List columns,
                              final AutoscrollTable table) {

    Checks.notNull(columns);
    Checks.notNull(table);

    this.columns = columns;
    this.table = table;

    table.getColumnModel().addColumnModelListener(new ColumnChangeListener(this));
  }

  public String describe(final Object k) {
    return ((ColumnDescriptor) k).getName();
  }

  /**
   * Return the selected columns in the same order as the table columns.
   */
  public List getSelectedItems() {
    return Collections.unmodifiableList(selected);
  }

  public List getItems() {
    return Collections.unmodifiableList(columns);
  }

  /**
   * Set the columns to be selected, passing a list of columns of type ColumnDescriptor.
   * <p/>
   * The columns are selected in the passed order and the table columns are rebuilt;
   * columns that were not selected before are fitted to their content.
   */
  public void setItems(final List ks) {
    // Only columns not selected before end up in this set; those are the ones fitted to content
    // after the rebuild.
    final Set oldCs = new HashSet(ks);
    oldCs.removeAll(selected);

    selected.clear();
    selected.addAll(ks);

    rebuildTableColumns(oldCs);
  }

  /**
   * Restores the selection from the given selected and unselected column names.
   * Columns mentioned in neither list stay selected if the table model shows them.
   */
  public void restoreSelection(List selectedNames, List unselectedNames) {
    final List allColumns = new ArrayList();
    final List unmentioned = new ArrayList(columns);

    // Selected names come first and keep their stored order; unknown names are skipped.
    for (final Iterator it1 = selectedNames.iterator(); it1.hasNext(); ) {
      final String name = (String) it1.next();
      final ColumnDescriptor key = findColumn(name, columns);
      if (key == null) {
        // No column available
        continue;
      }

      allColumns.add(key);
      unmentioned.remove(key);
    }

    for (final Iterator it2 = unselectedNames.iterator(); it2.hasNext(); ) {
      final String name = (String) it2.next();
      final ColumnDescriptor key = findColumn(name, columns);
      if (key == null) {
        // No column available
        continue;
      }

      // not selected => remove from mentioned
      unmentioned.remove(key);
    }

    // now add all unmentioned columns which the table model shows

    final TableDataModel tableModel = table.getTableModel();
    // Columns mentioned in neither list are appended after the selected ones, in the order of the
    // full column list.
    for (final Iterator it3 = unmentioned.iterator(); it3.hasNext(); ) {
      final ColumnDescriptor newColumn = (ColumnDescriptor) it3.next();
      if (!tableModel.isColumnVisible(columns.indexOf(newColumn))) {
        // This is not shown in the table model, so don't add it.
        continue;
      }

      // All other columns are shown in the table model, so show them on the table view.
      allColumns.add(newColumn);
    }

    setItems(allColumns);
  }

  public List getSelectedNames() {
    final List s = new ArrayList(selected.size());
    for (Iterator it = selected.iterator(); it.hasNext();) {
      s.add(((ColumnDescriptor)it.next()).getName());
    }

    return s;
  }

  public List getUnselectedNames() {
    final List s = new ArrayList(columns.size());
    for (Iterator it = columns.iterator(); it.hasNext();) {
      final ColumnDescriptor column = (ColumnDescriptor) it.next();
      if (selected.contains(column)) {
        // is selected
        continue;
      }

      s.add(column.getName());
    }

    return s;
  }

  /**
   * Selects or deselects the column with the given name and rebuilds the table columns.
   */
  public void setColumnSelected(final String name, final boolean selected) {
    // Reads the current column model first so that columns the user moved keep their new order
    // before one is added or removed.
    syncFromColumnModel();

    final Set newColumns = new HashSet();

    if (selected) {
      final ColumnDescriptor oldCol = findColumn(name, this.selected);
      if (oldCol != null) {
        // already have the column
        return;
      }

      final ColumnDescriptor col = findColumn(name, columns);
      if (col == null) {
        // we do not have that column in our list of columns at all => ignore event
        return;
      }
      // A newly selected column is appended at the end of the table.
      this.selected.add(col);
      newColumns.add(col);
    } else {
      final ColumnDescriptor oldCol = findColumn(name, this.selected);
      if (oldCol == null) {
        // Ignore double-deletion
        return;
      }

      this.selected.remove(oldCol);
    }

    rebuildTableColumns(newColumns);
  }

  public void loadFromTable() {
    final List names = new ArrayList();

    final TableDataModel model = table.getTableModel();
    // Only the first min columns are looked at, so a model with fewer columns than the list, or
    // the reverse, does not go out of range.
    int min = Math.min( model.getColumnCount(), columns.size());
    for (int i = 0; i < min; i++) {
      if (model.isColumnVisible(i)) {
        names.add(columns.get(i));
      }
    }

    setItems(names);
  }

  private ColumnDescriptor findColumn(final String name, final List listColumns) {
    for (final Iterator it = listColumns.iterator(); it.hasNext(); ){
      final ColumnDescriptor key = (ColumnDescriptor) it.next();
      if (CompareUtils.areEqual(name, key.getName())) {
        return key;
      }
    }

    // Not found
    return null;
  }

  /**
   * Reads the selected columns from the table's column model, unless the table columns
   * are currently being rebuilt by this class.
   */
  final void syncFromColumnModel() {
    // The listener calls this on every column model change, including the removals and additions
    // made by rebuildTableColumns.
    if (updating) {
      // If we update the columns, we do not want to re-set the selection from the column model
      return;
    }

    selected.clear();

    final TableColumnModel tcm = table.getColumnModel();

    // ok, really just 0..n-1
    for (int i = 0; i < tcm.getColumnCount(); i++) {
      final TableColumn column = tcm.getColumn(i);

      // Skip columns whose model index is out of range
      final int modelIndex = column.getModelIndex();
      // Columns whose model index has no entry in the column list are left out of the selection.
      if (!MathUtil2.inRange(0L, modelIndex, columns.size() - 1)) {
        continue;
      }

      selected.add(columns.get(modelIndex));
    }
  }

  /**
   * Rebuild the current table columns. The updating flag guards against
   * recursive calls through the column model listener.
    */
  private void rebuildTableColumns(final Set newColumns) {
    // Set before touching the column model so the listener's calls to syncFromColumnModel return
    // early.
    updating = true;
    try  {
      final TableColumnModel tcm = table.getColumnModel();
      final TableModel model = table.getTableModel();

      // All columns are removed and re-added in selection order, which makes the table order equal
      // to the list order.
      while (tcm.getColumnCount() > 0) {
        tcm.removeColumn(tcm.getColumn(0));
      }

      final List addedColumns = new ArrayList(newColumns.size());

      for (Iterator it = selected.iterator(); it.hasNext();) {
        final ColumnDescriptor column = (ColumnDescriptor) it.next();

        int modelIndex = columns.indexOf(column);
        // Check whether we have that column
        if (!MathUtil2.inRange(0L, modelIndex, model.getColumnCount() - 1)) {
          continue;
        }

        final TableColumn tableColumn = table.getColumnAt(modelIndex);

        table.addColumn(tableColumn);

        if (newColumns.contains(column)) {
          // Got newly selected column - must set size accordingly.
          addedColumns.add(tableColumn);
        }
      }

      // Make a guess to scale up the new columns
      for (Iterator it = addedColumns.iterator(); it.hasNext();) {
        TableColumn newColumn = (TableColumn) it.next();
        table.fitColumnToContent(newColumn);
      }
    } finally {
      updating = false;
    }
  }

}
