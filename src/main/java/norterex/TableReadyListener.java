/*
 * Acts once: the first model change that leaves rows unregisters the listener and queues it on the
 * Swing event queue to fit the columns.
 */
package norterex;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Fits the table's columns to their content once the model first has rows.
 */
final class TableReadyListener implements Runnable, TableModelListener {
  final TableModel2 table;
  final TablePanel owner;

  TableReadyListener(TablePanel owner, TableModel2 table) {
    this.owner = owner;
    this.table = table;
  }

  public void tableChanged(TableModelEvent e) {
    // Changes that leave the model empty are ignored, and the listener stays registered.
    if (table.getRowCount() == 0) {
      return;
    }
    // Removed before queuing, so a later change cannot queue a second fit.
    table.removeTableModelListener(this);
    SwingUtilities.invokeLater(this);
  }

  public void run() {
    table.getTable().fitAllColumns(false);
  }
}
