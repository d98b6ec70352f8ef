/*
 * Forwards every table model change, of any kind, to the owning TableSelectionTracker's
 * onDataChanged.
 */
package norterex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelHandler implements TableModelListener {

	final TableSelectionTracker owner;

	TableModelHandler(TableSelectionTracker owner) {
		this.owner = owner;
	}

	public void tableChanged(TableModelEvent event) {
		owner.onDataChanged();
	}

}
