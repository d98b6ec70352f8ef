/*
 * When the watched component leaves its ancestor hierarchy, removes columnMode's selection and the
 * refSelector's years table from table; add and move events are ignored.
 */
package norterex;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorCleanupListener implements AncestorListener {

  /**
   * These references are fixed at construction and are read only on removal.
   */
  final TablePanel table;
  final TableColumnSelection columnMode;
  final RefSelector refSelector;

  AncestorCleanupListener(RefSelector refSelector, TablePanel table, TableColumnSelection columnMode)
  {
    this.refSelector = refSelector;
    this.table = table;
    this.columnMode = columnMode;
  }

  public void ancestorAdded(AncestorEvent ev)
  {
  }

  public void ancestorRemoved(AncestorEvent ev) {
    this.table.removeColumnSelection(this.columnMode);
    this.table.removeTable(this.refSelector.years);
  }

  public void ancestorMoved(AncestorEvent ev)
  {
  }
}
