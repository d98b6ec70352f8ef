/*
 * Builds and incrementally fills commit graphs for a log view. loadCommits creates a
 * DependencyGraph from the repository's listed entries and, for the root path only, adds one tree
 * model per distinct id. resolveSelection asks the repository for the single commit at head and
 * builds a GraphNodeList from it. fetchMissingCommits queries the repository for the currently
 * visible nodes and drops whichever nodes the query returned. An instance made by create can
 * attach a viewport listener, and loadVisibleRows passes the entries of rows near the visible area
 * to updateSelection, which hands a LoadCommitsRunnable to the dispatcher.
 */
package norterex;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CommitLogLoader implements FilterModel {

    private static final TraceLogger logger =
            ServiceLocator.find("norterex.log.graph.load");

    /**
     * Batch size, read from a system property and defaulting to 1000 when the property is unset.
     */
    public static final int loadSize = SystemProperties.getInteger(
            "smartsvn.log.load.size", new Integer(1000));
    /**
     * How many rows past the last visible row loadVisibleRows inspects; defaults to 800.
     */
    public static final int loadLimit = SystemProperties.getInteger(
            "smartsvn.log.load.limit", new Integer(800));
    /**
     * Auto-loading stays on when the property is unset, because the default string is "true"; any
     * other value turns it off.
     */
    public static final boolean autoLoad = "true".equals(System.getProperty(
            "smartsvn.log.load.auto", "true"));

    final GraphNodeList commitSet;
    final FileResolver2 commitSource;
    final ResultFactory repository;
    final RevisionSelector viewHolder;

    private final WorkListener dispatcher;
    private final ParentWindow context;

    /**
     * Builds the loader and, only when autoLoad is set, registers a ViewportChangeListener on the
     * view's scroll pane so scrolling can reach the loader; with autoLoad off, no listener is
     * attached here.
     */
    public static CommitLogLoader create(GraphNodeList commitSet,
            FileResolver2 commitSource, ResultFactory repository,
            RevisionSelector viewHolder, WorkListener dispatcher,
            ParentWindow context) {
        CommitLogLoader loader = new CommitLogLoader(commitSet, commitSource,
                repository, viewHolder, dispatcher, context);

        FileListView view = viewHolder.getContext();
        if (CommitLogLoader.autoLoad) {
            view.getScrollPane().getViewport().addChangeListener(
                    new ViewportChangeListener(loader));
        }

        return loader;
    }

    @SneakyThrows
    public static DependencyGraph loadCommits(UnixPath path, Scorer scorer,
                                              RepositoryContext3 repositoryContext)
            throws FeatureException {
        GitRepository gitRepository = repositoryContext.getIndexStore();
        RepoOperations repoOperations = repositoryContext.getOperations();
        // A set, so an id that is both a node model and the head is opened only once.
        Set coms = new HashSet();
        List nodes = repoOperations.listEntries();
        DependencyGraph graph =
                new DependencyGraph(path, nodes, scorer);
        // Only the root path gets tree models added; for any other path the graph holds just the
        // listed entries.
        if (path.equals(UnixPath.ROOT)) {
            Iterator nodeIt = nodes.iterator();
            while (nodeIt.hasNext()) {
                Node node = (Node) nodeIt.next();
                coms.add(node.getNodeModel());
            }

            ObjectIdKey head = gitRepository.getHead();
            // A null head is skipped rather than added to the set.
            if (head != null) {
                coms.add(head);
            }

            RepositoryCommands treeModel = repositoryContext.openTree(
                    repositoryContext.getRepository(), gitRepository);
            List models = new ArrayList();
            // One model is opened per distinct id in HashSet iteration order, so the batch order
            // passed to addBatch is not fixed.
            Iterator idIt = coms.iterator();
            while (idIt.hasNext()) {
                ObjectIdKey id = (ObjectIdKey) idIt.next();
                models.add(treeModel
                        .openRepository((id)));
            }

            graph.addBatch(models);
        }
        return graph;
    }

    public static GraphNodeList resolveSelection(
            DependencyGraph sourceGraph,
            RepositoryContext3 repositoryContext) throws FeatureException {
        GitRepository gitRepository = repositoryContext.getIndexStore();
        ObjectIdKey headEntry = gitRepository.getHead();
        HeadState trackingEntry = gitRepository.getTrackingBranch();
        GitRef trackingBranch = trackingEntry != null ? trackingEntry.getFrom() : null;

        CommitDetails topEntry = null;
        if (headEntry != null) {
            // A limit of 1 with an empty expected list asks the collector for a single entry,
            // starting from head.
            int limit = 1;
            Set roots = Collections.singleton(headEntry);

            GraphLoadCollector collectedHistory = new GraphLoadCollector(limit,
                    Collections.emptyList());
            RepositoryCommands treeModel = repositoryContext.openTree(
                    repositoryContext.getRepository(), gitRepository);
            treeModel.commit(
                    Collections.singletonList(sourceGraph.getOwner()),
                    new ArrayList(roots), new ArrayList(), null, null, null,
                    null, true, collectedHistory);

            // Only exactly one received entry becomes topEntry; zero or several leave it null, and
            // the list is then built without a top commit.
            List headEntries = collectedHistory.getReceived();
            if (headEntries.size() == 1) {
                topEntry = (CommitDetails) headEntries.get(0);
                // For a graph owned by the root path, the received entry must be the head commit
                // itself; for any other owner the check passes.
                Checks.check(!sourceGraph.getOwner().equals(UnixPath.ROOT)
                        || topEntry.getCommit().equals(headEntry));
            }
        }

        GraphNodeList commitSet =
                new GraphNodeList(topEntry != null ? topEntry.getCommit() : null,
                        trackingBranch, sourceGraph);
        if (topEntry != null) {
            // The top entry is taken out of the node list right after the list is built from it.
            commitSet.removeNodes(Collections.singleton(topEntry));
        }

        return commitSet;
    }

    public static void fetchMissingCommits(GraphNodeList commitSet,
            RepositoryContext3 repositoryContext, int limit)
            throws FeatureException {
        GitRepository gitRepository = repositoryContext.getIndexStore();
        RepositoryCommands repositoryCommands = repositoryContext.openTree(
                repositoryContext.getRepository(), gitRepository);

        // Works on a copy of the visible nodes; when there are none, the method returns before any
        // repository command runs.
        List nodes = new ArrayList(commitSet.collectVisibleNodes());
        if (nodes.isEmpty()) {
            return;
        }

        CommitLogLoader.logger.debug("Logging " + nodes + " (count=" + limit
                + ")");

        List headStates = new ArrayList();
        // Each visible node is cast to ForcedRef, and its ref becomes a starting point of the
        // query.
        for (ForcedRef node : (List<ForcedRef>) nodes) {
            headStates.add(node.getRef());
        }

        // Trace-only work: looks up commit info per node, sorts it with CommitInfoComparator and
        // then reverses it, so lines print in the opposite order to the comparator.
        if (CommitLogLoader.logger.isTraceEnabled()) {
            List commits = new ArrayList();
            for (ForcedRef node : (List<ForcedRef>) nodes) {
                commits.add(repositoryContext.getIndexStore().getCommitInfo(
                        node.getRef()));
            }
            Collections.sort(commits, new CommitInfoComparator());
            Collections.reverse(commits);

            for (CommitInfo commit : (List<CommitInfo>) commits) {
                CommitLogLoader.logger.trace("  " + commit.getCommitId()
                        + " from " + commit.getCommitterDate());
            }
        }

        // This local collector shadows the static logger field; it is capped at limit and seeded
        // with the nodes being requested.
        GraphLoadCollector logger = new GraphLoadCollector(limit, nodes);
        repositoryCommands.commit(
                Collections.singletonList(commitSet.getGraphModel()),
                headStates, new ArrayList(), null, null, null, null, true,
                logger);

        // Nodes the collector received are removed, so only still-missing nodes remain for a later
        // call.
        commitSet.removeNodes(logger.getReceived());
    }

    private CommitLogLoader(GraphNodeList commitSet,
            FileResolver2 commitSource, ResultFactory repository,
            RevisionSelector viewHolder,
            WorkListener dispatcher,
            ParentWindow context) {
        this.commitSet = commitSet;
        this.commitSource = commitSource;
        this.repository = repository;
        this.viewHolder = viewHolder;
        this.dispatcher = dispatcher;
        this.context = context;
    }

    /**
     * Dispatches a LoadCommitsRunnable only when setNodesFlag reports true; otherwise the call has
     * no further effect.
     */
    public void updateSelection(Collection queue, boolean sync) {
        if (this.commitSet.setNodesFlag(queue, sync)) {
            this.dispatcher.onChange(new LoadCommitsRunnable(this,
                        this.context));
        }
    }

    final void loadVisibleRows() {
        FileListView view = this.viewHolder.getContext();
        int lastVisible = view.getLastVisibleRow();
        List rows = view.getRows();

        List handles = new ArrayList();
        // The upper bound is min(rows.size() - 1, lastVisible + loadLimit). For example, with 5000
        // rows, last visible row 40 and loadLimit 800, rows 0 to 840 are checked. With no rows the
        // bound is -1 and the loop does not run.
        for (int i = 0; i <= Math.min(rows.size() - 1, lastVisible
                + CommitLogLoader.loadLimit); i++) {
            CommitGraphIcon node = (CommitGraphIcon) rows.get(i);
            // Only rows whose node has no status contribute their entry.
            if (!node.getNode().hasStatus()) {
                handles.add(node.getNode().getEntry());
            }
        }

        // Calls updateSelection with sync false, and only when at least one row qualified.
        if (handles.size() > 0) {
            updateSelection(handles, false);
        }
    }

}
