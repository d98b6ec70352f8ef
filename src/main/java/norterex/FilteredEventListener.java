/*
 * Passes selection events and ref-change events to the runner's completion handler, together with
 * the stored listener. It does so only when the runner's location is the same as, or an ancestor
 * of, the event's source or from-ref. All other events are dropped.
 */
package norterex;

class FilteredEventListener implements ListenerRegistry3 {
	final FileResolver2 listener;
	final TaskRunner context;

	FilteredEventListener(TaskRunner context, FileResolver2 listener) {
		this.context = context;
		this.listener = listener;
	}

	public void addSelectionListener(FileStatusPair event) {
		if (!this.context.context.getLocation().isSameOrAncestor(event.getSource()))
			return;

		this.context.completion.onResult(event, this.listener);
	}

	public void addChangeListener(RefChange value) {
		if (!this.context.context.getLocation().isSameOrAncestor(value.getFromRef()))
			return;

		this.context.completion.onEvent(value, this.listener);
	}

	/**
	 * Always returns false.
	 */
	public boolean check() {
		return false;
	}
}
