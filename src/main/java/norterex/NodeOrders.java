package norterex;

import java.util.Comparator;

/**
 * Orders of commit graph nodes.
 */
final class NodeOrders {

	/**
	 * Nodes with a loaded commit come first, ordered by commit time and then by name; nodes
	 * without one follow, ordered by their commit id.
	 */
	public static final Comparator DEFAULT = new Comparator() {
		public int compare(Object o1, Object o2) {
			TreeNode2 left = (TreeNode2) o1;
			TreeNode2 right = (TreeNode2) o2;
			if (left.hasStatus() && right.hasStatus()) {
				return FileItemComparator.INSTANCE.compare(left, right);
			}
			if (left.hasStatus() != right.hasStatus()) {
				return left.hasStatus() ? -1 : 1;
			}
			return new SortKeyComparator().compare(left, right);
		}
	};

	private NodeOrders() {
	}
}
