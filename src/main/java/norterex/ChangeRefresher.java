package norterex;

class ChangeRefresher
		implements GroupSelectionListener {
	final RevisionPanel owner;

	/**
	 * Refreshes the owner whenever it is notified about a component group.
	 */
	ChangeRefresher(RevisionPanel pOwner) {
		owner = pOwner;
	}

	/**
	 * Refreshes whatever group was selected.
	 */
	public void onSelectionChanged(ComponentGroup pSelected) {
		owner.refresh4();
		owner.getSingleRevision();
	}
}
