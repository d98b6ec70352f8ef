/*
 * For each repository root, applies a stash commit, optionally restoring the index and dropping
 * the stash, then passes the whole location to the visitor at infinite depth.
 */
package norterex;

import java.util.Set;

/**
 * Apply or restore stash.
 */
final class StashApplyOperation extends AbstractOperationSet {

    private final ObjectIdKey stash;
    private final boolean restoreIndex;
    private final boolean dropStash;

    public StashApplyOperation(Set roots, ObjectIdKey stash, boolean restoreIndex, boolean dropStash) {
        super(roots);
        this.stash = Checks.notNull(stash);
        this.restoreIndex = restoreIndex;
        this.dropStash = dropStash;
    }

    @Override
    protected void processCommit(RepositoryLocation location, RepositoryContext3 context, MessageSink sink,
                       Visitor visitor, Request request, Monitor monitor) throws ProgramException {
        logger.debug("Stash apply " + location + ": " + stash + " (restoreIndex=" + restoreIndex +
                  ";dropStash=" + dropStash + ")");

        // apply stash
        RemoteRepositoryService branches = context.getBranches();
        // Both flags go straight to commitChange along with the sink.
        branches.commitChange(stash, restoreIndex, dropStash, sink);

        // Runs after commitChange so the visit sees the tree as the stash left it.
        visitor.visit(location, Depth.INFINITY);
    }
}
