package norterex;

import java.util.Collections;

/**
 * Operation set built over exactly one commit, which renames one branch in that commit's
 * repository.
 */
final class RenameBranchCommand extends AbstractOperationSet {

	private final Node oldId;
	private final String newName;

	public RenameBranchCommand(Entry commit, Node oldId, String newName) {
		super(Collections.singleton(commit));

		this.oldId = oldId;
		this.newName = newName;
	}

    @Override
    protected void processCommit(RepositoryLocation entry, RepositoryContext3 repo, MessageSink msgSink,
                                 Visitor monitor, Request request, Monitor monitor1) throws ProgramException {
		logger.debug("Rename branch " + entry + " (newName=" + newName + ";oldId=" + oldId + ")");

		// The branch to rename is the short name of the ref held in oldId's selection model.
		repo.getOperations().renameEntry(oldId.getSelectionModel().getShortName(), newName, msgSink);

	}
}
