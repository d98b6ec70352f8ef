package norterex;

import java.util.Collections;
import java.util.Set;

/**
 * Fetches a set of repositories and optionally merges and commits.
 * 
 */
final class FetchAndMergeStep extends AbstractOperationSet {

    private final boolean merge;
    private final Named mergeStrategy;
    private final boolean commit;

    private final boolean updateSubmodules;

    public FetchAndMergeStep(Set repositoryLocations, Named mergeStrategy,
            boolean merge, boolean commit, boolean updateSubmodules) {
        super(repositoryLocations);

        // Committing requires merging; commit without merge fails the check.
        Checks.check(merge || !commit);

        this.merge = merge;
        this.commit = commit;
        this.updateSubmodules = updateSubmodules;
        this.mergeStrategy = Checks.notNull(mergeStrategy);
    }

    @Override
    protected void processCommit(RepositoryLocation repository,
            RepositoryContext3 context, MessageSink sink, Visitor visitor,
            Request scope, Monitor monitor)
    throws ProgramException {
        logger.info("Fetch " + repository + " (merge=" + merge + ";commit=" + commit +
        ";updateSubmodules=" + updateSubmodules + ")");
        // Submodules are updated asynchronously, and only on request, after the fetch.
        context.getHistory().runOperation(mergeStrategy, merge, commit, Collections.EMPTY_LIST, sink);
        ActionExecutor writer = context.getWriter();
        if (updateSubmodules) {
            writer.executeAsync(sink);
        }
        // After the fetch, the whole repository is visited at infinite depth.
        visitor.visit(repository, Depth.INFINITY);
    }

}
