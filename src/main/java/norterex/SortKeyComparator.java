package norterex;

import java.util.Comparator;

/**
 * Orders tree nodes by entry key (the commit id), with null keys last.
 */
final class SortKeyComparator implements Comparator {

	public int compareItems(TreeNode2 leftNode, TreeNode2 rightNode) {
		return CompareUtils.compareNullsLast(leftNode.getEntry(), rightNode.getEntry());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((TreeNode2)o1, (TreeNode2)o2);
	}
}
