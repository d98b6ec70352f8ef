/*
 * A cleanup operation over a set of entries. For the location handed to processCommit, it logs
 * that location and calls the repository reader's fetch, passing along whether unreachable objects
 * are pruned.
 */
package norterex;

import java.util.Set;

public final class CleanupOperation extends AbstractOperationSet {

    private final boolean pruneUnreachable;

    public CleanupOperation(Set entries, boolean pruneUnreachable) {
        super(entries);
        this.pruneUnreachable = pruneUnreachable;
    }

    @Override
    protected void processCommit(
            RepositoryLocation location,
            RepositoryContext3 repository,
            MessageSink messageSink,
            Visitor visitor,
            Request request,
            Monitor monitor) throws ProgramException {

        logger.info("Cleanup " + location);

        // Output from the fetch goes to an OutputAdapter that wraps the request.
        repository.getReader().fetch(this.pruneUnreachable, messageSink, new OutputAdapter(request));
    }

}
