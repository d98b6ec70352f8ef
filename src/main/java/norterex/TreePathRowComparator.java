/*
 * Orders tree paths by the row each one currently has in the tracker's tree.
 */
package norterex;

import java.util.Comparator;

import javax.swing.tree.TreePath;

class TreePathRowComparator implements Comparator {
	final TreeSelectionTracker tracker;

	TreePathRowComparator(TreeSelectionTracker tracker) {
		this.tracker = tracker;
	}
	
	public int compareRows(TreePath path1, TreePath path2) {
		int row1 = tracker.tree.getRowForPath(path1);
		int row2 = tracker.tree.getRowForPath(path2);
		// The two int rows are compared as longs, so subtraction cannot overflow. Row 3 sorts
		// before row 7.
		return CompareUtils.compareLongs(row1, row2);
	}

	public int compare(Object o1, Object o2) {
		return compareRows((TreePath)o1, (TreePath)o2);
	}
}
