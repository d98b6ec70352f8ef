package norterex;

class ChangeRefresher
		implements ResultHandler4 {
	final RevisionSelection owner;

	/**
	 * Refreshes the owner whenever it is notified about a component group.
	 */
	ChangeRefresher(RevisionSelection pOwner) {
		owner = pOwner;
	}

	/**
	 * Refreshes whatever group was selected.
	 */
	public void handle(ComponentGroup pSelected) {
		owner.updateSelection();
		owner.refresh();
	}
}
