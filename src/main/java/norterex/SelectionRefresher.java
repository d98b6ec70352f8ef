package norterex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefresher
		implements ListSelectionListener {
	final RevisionSelection owner;

	/**
	 * Refreshes the owner once the list selection is no longer adjusting.
	 */
	SelectionRefresher(RevisionSelection pOwner) {
		owner = pOwner;
	}

	public void valueChanged(ListSelectionEvent pEvent) {
		// Skips intermediate events while a selection is still changing.
		if( pEvent.getValueIsAdjusting() ) {
			return;
		}

		owner.updateSelection();
		owner.refresh();
	}
}
