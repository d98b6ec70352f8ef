/*
 * Forwards column additions, removals and moves to the owning TableColumnSelection so it
 * resynchronizes from the column model. Margin and selection changes are deliberately ignored.
 */
package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

class ColumnChangeListener implements TableColumnModelListener {
	ColumnChangeListener(TableColumnSelection outer) {
		this.owner=outer;
	}
	public void columnAdded(TableColumnModelEvent e) {
		this.owner.syncFromColumnModel();
	}
	public void columnRemoved(TableColumnModelEvent e) {
		this.owner.syncFromColumnModel();
	}
	public void columnMoved(TableColumnModelEvent e) {
		this.owner.syncFromColumnModel();
	}
	public void columnMarginChanged(ChangeEvent e) {
	}
	public void columnSelectionChanged(ListSelectionEvent e) {
	}
	final TableColumnSelection owner;
}
