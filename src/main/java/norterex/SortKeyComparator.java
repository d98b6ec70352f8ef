/*
 * Orders TreeNode2 objects by their entries' sort keys, cast to Comparable, with null keys sorted
 * last.
 */
package norterex;

import java.util.Comparator;

final class SortKeyComparator implements Comparator {

	public int compareItems(TreeNode2 leftNode, TreeNode2 rightNode) {
		return CompareUtils.compareNullsLast((Comparable)leftNode.getEntry().getSortKey(), (Comparable)rightNode.getEntry().getSortKey());
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments must be TreeNode2, or the cast throws ClassCastException.
		return compareItems((TreeNode2)o1, (TreeNode2)o2);
	}
}
