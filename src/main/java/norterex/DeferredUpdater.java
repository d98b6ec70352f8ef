/*
 * Runnable that, when run, calls refresh(true) on its MergeStatusUpdater.
 */
package norterex;

class DeferredUpdater implements Runnable {
	final MergeStatusUpdater owner;

	DeferredUpdater(MergeStatusUpdater owner) {
		this.owner = owner;
	}

	public void run() {
		owner.refresh(true);
	}
}
