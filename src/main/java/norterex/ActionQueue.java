/*
 * Queues actions and runs them later. handle wraps each action, request and target in a
 * ProcessingTask on a private RunnableQueue, and refresh drains that queue through runQueue only
 * when the instance was built enabled.
 */
package norterex;

public class ActionQueue implements TaskHandler, Refreshable5 {

    /**
     * Returns an EventForwarder5 over the runner, not an ActionQueue.
     */
    public static TaskHandler create (final TaskRunner2 runner) {
        return new EventForwarder5 (runner);
    }
    
	public ActionQueue () {
		this (false);
	}

	public ActionQueue (boolean enabled) {
		this.enabled = enabled;
	}

	public void handle (final CheckedAction action, final Request request, final Refreshable5 target) {
		queue.submit (new ProcessingTask (action, request, target));
	}

	public void refresh () {
		if (enabled) {
			runQueue ();
		}
	}

	public void setBusy (boolean busy) {
		// ignore
	}

	public void runQueue () {
		queue.dispose ();
	}

	public boolean isCancelled() {
		return false;
	}

	private final RunnableQueue queue = new RunnableQueue ();
	private final boolean enabled;

}
