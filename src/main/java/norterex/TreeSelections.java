/*
 * Static helpers for tree selections. They read the selected nodes as the last component of each
 * selected path, select a single node with its parent expanded and scrolled into view, and compare
 * paths by the identity of their components.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

public class TreeSelections {
	public static SimpleTreeNode getSingleSelectedNode(AutoscrollTree tree) {
	EdtUtil.assertEdt();

		List selection = getSelectedNodes(tree);
		// Returns null for several selected nodes as well as for none.
		if (selection.size() != 1)
			return null;

		return (SimpleTreeNode) selection.get(0);
	}

	public static List getSelectedNodes(AutoscrollTree tree) {
		TreePath[] paths = tree.getSelectionModel().getSelectionPaths();
		// The selection model returns null rather than an empty array when nothing is selected.
		if (paths == null)
			return Collections.emptyList();

		List selection = new ArrayList(paths.length);
	    for (int pos = 0; pos < paths.length; pos++) {
	    	Object node = paths[pos].getLastPathComponent();
	    	if (node != null)
	    		selection.add(node);
	    }

	    return selection;
	}

	public static void setSingleSelection(AutoscrollTree tree, SimpleTreeNode node) {
		EdtUtil.assertEdt();
		if (node == null) {
			// A null node clears the selection.
			tree.setSelectionPath(null);
			return;
		}

		TreePath path = node.getTreePath();
		TreePath parentPath = path.getParentPath();
		// Expanding the parent makes the node's row visible, so selecting and scrolling can reach
		// it.
		if (parentPath != null)
			tree.expandPath(parentPath);

		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}

	public static boolean pathsEqual(TreePath path1, TreePath path2) {
		if (path1 == path2)
			return true;

		if (path1 == null || path2 == null)
			return false;

		if (path1.getPathCount() != path2.getPathCount())
			return false;

		// Compares from back to front with ==, so components that are equal but distinct count as
		// different; for example, two paths of length 3 are equal only if they share all three
		// objects.
		for (int pos = path1.getPathCount(); pos-- > 0;)
			if (path1.getPathComponent(pos) != path2.getPathComponent(pos))
				return false;

		return true;
	}
}
