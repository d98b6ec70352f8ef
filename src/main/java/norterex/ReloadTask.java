package norterex;

/**
 * Runnable that asks the observer's reloader to reload.
 */
class ReloadTask implements Runnable {
	final Observer owner;

	ReloadTask(Observer observer) {
		owner = observer;
	}

	public void run() {
		owner.reloader.reload();
	}
}
