package norterex;

/**
 * Updates the refreshing state of a {@link RefreshAction3}.
 *
 */
class OwnerRefresher implements Refreshable2 {
	/** The associated owner. */
	final RefreshAction3 owner;

	/**
	 * Constructs the refresher.
	 *
	 * @param owner the action to update
	 */
	OwnerRefresher(RefreshAction3 owner) {
		this.owner = owner;
	}

	public void buildLogMessage() {
		// Refreshing is shown while a path is selected; the target is cast to ProjectState.
		owner.setRefreshing(((ProjectState) owner.getAction()).getSelected() != null);
	}
}
