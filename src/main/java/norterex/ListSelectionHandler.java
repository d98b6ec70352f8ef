/*
 * Forwards list selection changes to the owning TableSelectionTracker's syncState, ignoring events
 * still flagged as adjusting, so only the final event of an ongoing change triggers a sync.
 */
package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {

	final TableSelectionTracker owner;

	ListSelectionHandler(TableSelectionTracker owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting())
			return;

		owner.syncState();
	}

}
