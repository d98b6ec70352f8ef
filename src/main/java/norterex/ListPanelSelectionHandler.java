/*
 * On every selection event, even while the selection is still adjusting, passes the table's
 * selected item to the owner's handleLine with false. The item may be null.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListPanelSelectionHandler
		implements ListSelectionListener {
	final CommitGraphPanel owner;

	ListPanelSelectionHandler(CommitGraphPanel pOwner) {
		owner = pOwner;
	}

	public void valueChanged(ListSelectionEvent pEvent) {
		// We always handle the selected line:
		owner.handleLine(owner.graphTable.getSelectedItem(), false);
	}
}
