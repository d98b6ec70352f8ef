package norterex;

import java.util.Collections;
import java.util.List;

/**
 * Pairs an Entry with its children. getChildren returns a read-only view of the list passed in, so
 * later changes to that list show through.
 */
public class NodeWithChildren {
	private final Entry node;
	private final List children;

	public NodeWithChildren(Entry node, List children) {
		this.node = node;
		this.children = children;
	}

	public Entry getNode() {
		return node;
	}

	public List getChildren() {
		return Collections.unmodifiableList(children);
	}
}
