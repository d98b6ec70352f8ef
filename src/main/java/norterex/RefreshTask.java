/*
 * A runnable that reports a null result with the task's ignoreMerge flag, then refreshes the
 * task's handler.
 */
package norterex;

class RefreshTask implements Runnable {
	
	final CompareTask task;

	RefreshTask(CompareTask task) {
		this.task = task;
	}

	public void run() {
		task.callback.onResult(null, task.ignoreMerge);
		task.handler.refresh();
	}
}
