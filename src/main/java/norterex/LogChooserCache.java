/*
 * Caches the most recent commit graph for one repository location and reuses it while the location
 * and the repository's operation entries are unchanged, or loads it again otherwise. Each call
 * opens its own repository context and flushes it in finally. load then resolves the selection
 * against a second, new context.
 */
package norterex;

import lombok.SneakyThrows;

import java.util.HashSet;
import java.util.List;

public final class LogChooserCache {
    /**
     * The size limit is read once, when the class is loaded, from the norterex.logchooser.cache
     * property.
     */
    private static final int maxCacheSize = SystemProperties.getInteger("norterex.logchooser.cache", new Integer(10000));
    private final ResultFactory repository;
    private RepositoryLocation lastRequest;
    /**
     * Only the last request and its result are kept; any other location replaces them.
     */
    private DependencyGraph lastResult;

    public LogChooserCache(ResultFactory repositoryFactory) {
        this.repository = repositoryFactory;
    }

    public GraphNodeList load(RepositoryLocation location, boolean skipCache) throws FeatureException {
        DependencyGraph graph = loadCached(location, skipCache);
        RepositoryContext3 indexStore = this.repository.create(location.getRepository());
        try {
            return CommitLogLoader.resolveSelection(graph, indexStore);
        } finally {
            indexStore.flushIndexStore();
        }
    }

    @SneakyThrows
    private DependencyGraph loadCached(RepositoryLocation location, boolean skipCache) throws FeatureException {
        RepositoryContext3 indexStore = this.repository.create(location.getRepository());
        try {
            // Reloads when asked to, when nothing is cached, or when the cached graph exceeds
            // norterex.logchooser.cache nodes (default 10000).
            if (skipCache || this.lastResult == null || this.lastResult.size() > maxCacheSize) {
                return fetchLog(location, indexStore);
            }
            // The cached graph is reused only for a location equal to the last one requested.
            if (!CompareUtils.areEqual(location, this.lastRequest)) {
                return fetchLog(location, indexStore);
            }
            List operations = indexStore.getOperations().listEntries();
            // Both sides are compared as sets, so order and duplicate entries do not force a
            // reload, while any added or removed entry does.
            if (this.lastResult == null || !new HashSet(this.lastResult.getNodes()).equals(new HashSet(operations))) {
                return fetchLog(location, indexStore);
            }
            return this.lastResult;
        } finally {
            indexStore.flushIndexStore();
        }
    }

    private DependencyGraph fetchLog(RepositoryLocation location, RepositoryContext3 indexStore) throws FeatureException {
        // The new graph and its location are stored together, so the next call compares against
        // this request.
        this.lastResult = CommitLogLoader.loadCommits(location.getLocation(), new GraphNodeSorter(), indexStore);
        this.lastRequest = location;
        return this.lastResult;
    }
}
