/*
 * Runnable that executes a CheckedAction with the no-op logger instance and a null second
 * argument, treating cancellation as a normal, silent outcome.
 */
package norterex;

class ActionRunnable implements Runnable {
	final CheckedAction action;
	final ResultDispatcher owner;
	
	ActionRunnable(ResultDispatcher owner, CheckedAction action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void run() {
		try {
			action.execute(NullLogger2.getInstance(), null);
		} catch (CancelledException2 e1) {
			// cancelled, nothing to do
		}
	}
}
