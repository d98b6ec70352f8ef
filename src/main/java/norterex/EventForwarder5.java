package norterex;

/**
 * EventForwarder5 wraps the handled arguments into a {@link ProcessingTask} and passes it
 * to a {@link TaskRunner2}.
 */

final class EventForwarder5 implements TaskHandler {

    final TaskRunner2 delegate;

    EventForwarder5(final TaskRunner2 delegate) {
        this.delegate = delegate;
    }

    public void handle(CheckedAction action, Request request, Refreshable5 refreshable) {
		// Bundles the three arguments unchanged into one task. When it runs is up to the delegate.
		delegate.execute(new ProcessingTask(action, request, refreshable));
	}
}
