/*
 * On any table model change, passes the table's selected item to the owner's handleLine with true.
 * Nothing happens when no row is selected.
 */
package norterex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelHandler2
		implements TableModelListener {
	final CommitGraphPanel owner;

	TableModelHandler2(CommitGraphPanel pOwner) {
		owner = pOwner;
	}

	public void tableChanged(TableModelEvent pEvent) {
		// We always handle the selected line:
		CommitGraphIcon iconToHandle = owner.graphTable.getSelectedItem();
		if( iconToHandle != null ) {
			owner.handleLine(iconToHandle, true);
		}
	}
}
