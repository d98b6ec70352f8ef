package norterex;

/**
 * Runs the owner's refresh action, for example when queued on another thread.
 */
class RefreshRunnable implements Runnable {
	final RefreshOwner owner;

	RefreshRunnable(RefreshOwner ownerClass) {
		owner = ownerClass;
	}

	public void run() {
		owner.refreshAction.execute();
	}
}
