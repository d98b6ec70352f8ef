package norterex;

import java.util.Collections;
import java.util.List;

public class NodeWithChildren {
	private final Commit2 node;
	private final List children;

	public NodeWithChildren(Commit2 node, List children) {
		this.node = node;
		this.children = children;
	}

	public Commit2 getNode() {
		return node;
	}

	/**
	 * Returns a read-only view; changes to the list passed in stay visible through it.
	 */
	public List getChildren() {
		return Collections.unmodifiableList(children);
	}
}
