/*
 * Posts each execute call to the event dispatch thread as an ItemRunnable carrying the query and
 * ignores the resolver. isEnabled always returns false.
 */
package norterex;

final class EventForwarder implements CommandHandler {
	final ProjectState target;

	public EventForwarder(ProjectState target) {
		this.target = target;
	}

	public void execute(FileResolver2 resolver, UnixPath query) {
		EdtUtil.runOnEdt(new ItemRunnable(this, query));
	}

	public boolean isEnabled() {
		return false;
	}
}
