/*
 * Deletes one branch for each location handled by the base operation, choosing between a
 * remote-tracking ref and a local branch by the prefix after refs/.
 */
package norterex;

import java.util.Set;

/**
 * Removes a branch.
 */
final class BranchRemoveStep extends AbstractOperationSet {
	private static final TraceLogger log = ServiceLocator.find("norterex.core.client");

	private final String refName;

	public BranchRemoveStep(Set locations, String refName) {
		super(locations);

		// Requires a full ref name; refs/heads/main is stored as heads/main.
		Checks.check(refName.startsWith("refs/"));
		this.refName = refName.substring("refs/".length());
	}

	@Override
	protected void processCommit(RepositoryLocation location, RepositoryContext3 context, MessageSink sink, Visitor monitor, Request cancelled, Monitor done) throws ProgramException {
		log.debug("Remove branch " + location + " (branchName=" + refName + ")");

		RepoOperations ops = context.getOperations();
		// The boolean marks a remote ref; any other prefix removes nothing.
		if (refName.startsWith("remotes/")) {
			ops.updateEntry(refName.substring("remotes/".length()), true, sink);
		} else if (refName.startsWith("heads/")) {
			ops.updateEntry(refName.substring("heads/".length()), false, sink);
		}
	}
}
