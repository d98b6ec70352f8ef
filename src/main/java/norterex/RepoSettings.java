/*
 * Holds the settings of one repository operation: target state, amend and force flags, source and
 * destination refs, remote name and an object id. All of these are fixed at construction, and none
 * is null-checked. Only the handled flag can change.
 */
package norterex;

public final class RepoSettings {
	private final RebaseState target;
	private final boolean amend;
	private final boolean force;
	private final GitRef source;
	private final String remoteName;
	private final GitRef destination;
	private final ObjectIdKey options;
	/**
	 * Starts false as a default boolean field and changes only through setHandled.
	 */
	private boolean handled;

	public RepoSettings(RebaseState target, boolean amend, boolean force, GitRef source, String remoteName, GitRef destination, ObjectIdKey options) {
		this.target = target;
		this.amend = amend;
		this.force = force;
		this.source = source;
		this.remoteName = remoteName;
		this.destination = destination;
		this.options = options;
	}

	public RebaseState getTarget() {
		return this.target;
	}

	public boolean isAmend() {
		return this.amend;
	}

	public boolean isForce() {
		return this.force;
	}

	public GitRef getSource() {
		return this.source;
	}

	public String getRemoteName() {
		return this.remoteName;
	}

	public GitRef getDestination() {
		return this.destination;
	}

	public ObjectIdKey getOptions() {
		return this.options;
	}

	public boolean isHandled() {
		return this.handled;
	}

	public void setHandled(boolean handled) {
		this.handled = handled;
	}
}
