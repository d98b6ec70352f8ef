/*
 * Runnable that passes its stored request and listener to a CheckedAction handler and ends quietly
 * when the handler throws CancelledException2.
 */
package norterex;

class ActionRunnable4 implements Runnable {
	final CheckedAction handler;
	final Request request;
	final Refreshable5 listener;
	final TaskRunner3 owner;

	ActionRunnable4(TaskRunner3 owner, CheckedAction handler, Request request,
                 Refreshable5 listener) {
		this.owner = owner;

		this.handler = handler;
		this.request = request;
		this.listener = listener;
	}

	public void run() {
		try {
			handler.execute(request, listener);
		}
		catch (CancelledException2 e) {
			// ignore
		}
	}
}
