/*
 * For one repository, removes each listed stash entry through the configuration's branch service,
 * reporting to the given sink, and then visits the repository at infinite depth.
 */
package norterex;

import java.util.List;
import java.util.Set;

final class StashDropOperation extends AbstractOperationSet {
    private final List stashes;

    public StashDropOperation(Set repositories,  List stashes) {
        super(repositories);
        this.stashes = stashes;
    }

    @Override
    protected void processCommit(RepositoryLocation repo, RepositoryContext3 configuration, MessageSink log, Visitor call, Request progressCall, Monitor monitor) throws ProgramException {

        logger.debug("Stash drop " + repo + ": " + stashes);

        RemoteRepositoryService stashPlugin;
        stashPlugin = configuration.getBranches();

        // The list is untyped, so every element must be an ObjectIdKey or this cast throws
        // ClassCastException.
        for (Object item : stashes) {
            ObjectIdKey stashEntry = (ObjectIdKey) item;

            stashPlugin.removeItem(stashEntry, log);
        }

        // The visit comes only after every entry is removed; an exception from removeItem skips
        // it.
        call.visit(repo, Depth.INFINITY);
    }
}
