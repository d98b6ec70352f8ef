package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionRefresher
		implements ListSelectionListener {
	final RevisionPanel owner;

	/**
	 * Refreshes the owner once the list selection is no longer adjusting.
	 */
	ListSelectionRefresher(RevisionPanel pOwner) {
		owner = pOwner;
	}

	public void valueChanged(ListSelectionEvent pEvent) {
		// Acts only on the final event of a selection change.
		if( pEvent.getValueIsAdjusting() ) {
			return;
		}

		owner.refresh4();
		// The result is discarded.
		owner.getSingleRevision();
	}
}
