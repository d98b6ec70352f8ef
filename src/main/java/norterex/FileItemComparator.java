/*
 * Orders TreeNode2 items by committer date in milliseconds through compareLongs and breaks ties by
 * entry name via compareNullsLast. The untyped compare casts both arguments, so any other type
 * throws ClassCastException.
 */
package norterex;

import java.util.Comparator;

class FileItemComparator implements Comparator {
	public static final FileItemComparator INSTANCE = new FileItemComparator();

	private FileItemComparator() {
	}

	public int compareItems(TreeNode2 item1, TreeNode2 item2) {
		// sort by commit date
		int result = CompareUtils.compareLongs(item1.getStatus().getCommitterDate().getTime(), item2.getStatus().getCommitterDate().getTime());
		if (result != 0) {
			return result;
		}

		// sort by name
		return CompareUtils.compareNullsLast(item1.getEntry().getName(), item2.getEntry().getName());
	}

	public int compare(Object o1, Object o2) {
		return compareItems((TreeNode2)o1, (TreeNode2)o2);
	}
}
