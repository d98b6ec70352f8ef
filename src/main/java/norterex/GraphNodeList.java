package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The commits of a log graph: the dependency graph the commits are loaded into, together with the
 * HEAD commit and the branch HEAD tracks, either of which may be null.
 */
public final class GraphNodeList {

	private final ObjectIdKey head;
	private final GitRef trackingBranch;
	private final DependencyGraph graph;

	/**
	 * The commits asked to be loaded and not received yet, in the order asked, each mapped to
	 * whether it must be reached by the next load (a boundary) or is only a start point.
	 */
	private final Map requested = new LinkedHashMap();

	public GraphNodeList(ObjectIdKey head, GitRef trackingBranch, DependencyGraph graph) {
		this.head = head;
		this.trackingBranch = trackingBranch;
		this.graph = Checks.notNull(graph);
	}

	/**
	 * The HEAD commit, or null.
	 */
	public ObjectIdKey getHead() {
		return head;
	}

	/**
	 * The branch HEAD tracks, or null.
	 */
	public GitRef getHeadRef() {
		return trackingBranch;
	}

	/**
	 * The graph node of the commit, or null if the commit is not in the graph.
	 */
	public TreeNode2 getNodeInfo(ObjectIdKey commit) {
		return commit == null ? null : graph.getNode(commit);
	}

	/**
	 * The depth of the commit's node, i.e. its index in the sorted graph; -1 until sorted.
	 */
	public int getNodeDepth(ObjectIdKey commit) {
		return graph.getNode(commit).getDepth();
	}

	/**
	 * The first sorted index changed by the batches from the given generation on; -1 if none.
	 */
	public int getNodeAt(int generation) {
		return graph.minResultFrom(generation);
	}

	/**
	 * The generation of the last batch loaded into the graph.
	 */
	public int getMaxRowCount() {
		return graph.getGeneration();
	}

	/**
	 * The nodes the graph was created with: each one a commit key with one of its refs.
	 */
	public List getBranches() {
		return graph.getNodes();
	}

	/**
	 * All nodes of the graph, in sorted order.
	 */
	public List getNodeCount() {
		return graph.getAllNodes();
	}

	/**
	 * The nodes reachable from the given start nodes, in the graph's order; with a from node only
	 * those from it on.
	 */
	public List getNodesIn(Set start, TreeNode2 from) {
		return graph.collectUpTo(start, from);
	}

	/**
	 * The path whose history the graph holds; loads are restricted to it.
	 */
	public UnixPath getGraphModel() {
		return graph.getOwner();
	}

	/**
	 * Asks for the given commits to be loaded; with sync they must be reached by the next load.
	 * Commits already loaded are skipped. True if anything new was asked, i.e. a load is needed.
	 */
	public synchronized boolean setNodesFlag(Collection commits, boolean sync) {
		boolean changed = false;
		for (Iterator i = commits.iterator(); i.hasNext();) {
			ObjectIdKey commit = (ObjectIdKey) i.next();
			if (isLoaded(commit)) {
				continue;
			}
			Boolean forced = (Boolean) requested.get(commit);
			if (forced == null || (sync && !forced.booleanValue())) {
				requested.put(commit, Boolean.valueOf(sync || forced != null && forced.booleanValue()));
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * The asked commits that are still not loaded, as start points of the next load; the forced
	 * ones are boundaries the load has to reach.
	 */
	public synchronized List collectVisibleNodes() {
		List result = new ArrayList();
		for (Iterator i = requested.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			ObjectIdKey commit = (ObjectIdKey) entry.getKey();
			if (isLoaded(commit)) {
				i.remove();
				continue;
			}
			result.add(new ForcedRef(commit, ((Boolean) entry.getValue()).booleanValue()));
		}
		return result;
	}

	/**
	 * Adds the received commits to the graph as one batch, so they are no longer pending.
	 */
	public synchronized void removeNodes(Collection received) {
		if (received.isEmpty()) {
			return;
		}
		graph.addBatch(received);
		for (Iterator i = received.iterator(); i.hasNext();) {
			requested.remove(((CommitDetails) i.next()).getCommit());
		}
	}

	private boolean isLoaded(ObjectIdKey commit) {
		TreeNode2 node = graph.getNode(commit);
		return node != null && node.hasStatus();
	}
}
