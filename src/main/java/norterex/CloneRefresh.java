package norterex;

/**
 * Run on the event thread after a clone: tells the project listeners that the project, which now
 * holds the cloned root, changed, so the views showing it reload.
 */
class CloneRefresh implements Runnable {

	final CloneTask task;

	CloneRefresh(CloneTask task) {
		this.task = task;
	}

	public void run() {
		task.settings.notifyAdded(task.repositories);
	}
}
