/*
 * Runs each GitOperations call on a primary implementation. If the primary throws
 * FeatureException, it repeats the same call with the same arguments on a fallback. Any other
 * exception from the primary is not caught, and exceptions from the fallback propagate to the
 * caller.
 */
package norterex;

public class FallbackHandler2 implements GitOperations {
	
	private final GitOperations primary;
	private final GitOperations fallback;
	
	/**
	 * Both delegates must be non-null; Checks.notNull is relied on to hand the argument back for
	 * assignment.
	 */
	public FallbackHandler2(GitOperations primary, GitOperations fallback) {
		this.primary = Checks.notNull(primary);
		this.fallback = Checks.notNull(fallback);
	}

	public void mergeBranches(RepositoryUrl targetBranch, ObjectIdKey sha1,
			RepositoryUrl number, MessageSink sink) throws ProgramException {

		try {
			getPrimary().mergeBranches(targetBranch, sha1, number, sink);
		}
		catch (FeatureException e) {
			// The sink is shared by both attempts, so it may already hold messages from the
			// primary's failed try.
			getFallback().mergeBranches(targetBranch, sha1, number, sink);
		}
	}
	
	public void commit(MessageSink sink) throws ProgramException {
		try {
			getPrimary().commit(sink);
		}
		catch (FeatureException e) {
			getFallback().commit(sink);
		}
	}

	public void checkout(MessageSink sink) throws ProgramException {
		try {
			getPrimary().checkout(sink);
		}
		catch (FeatureException e) {
			getFallback().checkout(sink);
		}
	}

	public void reset(MessageSink sink) throws ProgramException {
		try {
			getPrimary().reset(sink);
		}
		catch (FeatureException e) {
			getFallback().reset(sink);
		}
	}

	public GitOperations getPrimary() {
		return primary;
	}

	public GitOperations getFallback() {
		return fallback;
	}
}
