/*
 * Runnable that asks the observer's refresher to refresh immediately.
 */
package norterex;

class ReloadTask implements Runnable {
	final ChangeSubscriber owner;

	ReloadTask(ChangeSubscriber observer) {
		owner = observer;
	}

	public void run() {
		owner.refresher.refreshNow();
	}
}
