package norterex;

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
	 * The depth of the commit's node, i.e. its index in the sorted graph; -1 until sorted.
	 */
	public int getNodeDepth(ObjectIdKey commit) {
		return graph.getNode(commit).getDepth();
	}
}
