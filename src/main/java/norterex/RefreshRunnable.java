package norterex;

/**
 * Lets the owner's collector act on the ranges of a finished scan, for example when queued on the
 * event thread.
 */
class RefreshRunnable implements Runnable {
	final RefreshOwner owner;

	RefreshRunnable(RefreshOwner ownerClass) {
		owner = ownerClass;
	}

	public void run() {
		owner.events.execute();
	}
}
