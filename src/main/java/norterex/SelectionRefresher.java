package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefresher
		implements ListSelectionListener {
	final RevisionPanel owner;

	/**
	 * Refreshes the owner once the list selection is no longer adjusting.
	 */
	SelectionRefresher(RevisionPanel pOwner) {
		owner = pOwner;
	}

	public void valueChanged(ListSelectionEvent pEvent) {
		// Skips intermediate events while a selection is still changing.
		if( pEvent.getValueIsAdjusting() ) {
			return;
		}

		owner.refresh4();
		// The result is ignored.
		owner.getSingleRevision();
	}
}
