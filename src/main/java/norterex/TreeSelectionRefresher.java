package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionRefresher
		implements TreeSelectionListener {
	final RevisionPanel owner;

	TreeSelectionRefresher(RevisionPanel pOwner) {
		owner = pOwner;
	}

	/**
	 * Refreshes on every event, even during adjustment.
	 */
	public void valueChanged(TreeSelectionEvent pEvent) {
		owner.refresh4();
		owner.getSingleRevision();
	}
}
