/*
 * Orders object ids by comparing their node depths in a GraphNodeList.
 */
package norterex;

import java.util.Comparator;

class RevisionComparator implements Comparator {
	final GraphNodeList nodes;

	RevisionComparator(GraphNodeList nodes) {
		this.nodes = nodes;
	}

	public int compareNodes(ObjectIdKey node1, ObjectIdKey node2) {
		return CompareUtils.compareLongs(nodes.getNodeDepth(node1), nodes.getNodeDepth(node2));
	}

	public int compare(Object o1, Object o2) {
		// Casts both arguments, so each must be an ObjectIdKey.
		return compareNodes((ObjectIdKey) o1, (ObjectIdKey) o2);
	}
}
