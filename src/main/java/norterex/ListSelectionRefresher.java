package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionRefresher
		implements ListSelectionListener {
	final RevisionSelection owner;

	/**
	 * Refreshes the owner once the list selection is no longer adjusting.
	 */
	ListSelectionRefresher(RevisionSelection pOwner) {
		owner = pOwner;
	}

	public void valueChanged(ListSelectionEvent pEvent) {
		// Acts only on the final event of a selection change.
		if( pEvent.getValueIsAdjusting() ) {
			return;
		}

		owner.updateSelection();
		owner.refresh();
	}
}
