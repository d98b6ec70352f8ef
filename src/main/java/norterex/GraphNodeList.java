package norterex;

import java.util.List;

/**
 * The commits of a log graph: the dependency graph the commits are loaded into, together with the
 * HEAD commit and the branch HEAD tracks, either of which may be null.
 */
public final class GraphNodeList {

	private final ObjectIdKey head;
	private final GitRef trackingBranch;
	private final DependencyGraph graph;

	public GraphNodeList(ObjectIdKey head, GitRef trackingBranch, DependencyGraph graph) {
		this.head = head;
		this.trackingBranch = trackingBranch;
		this.graph = (DependencyGraph) Checks.notNull(graph);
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
}
