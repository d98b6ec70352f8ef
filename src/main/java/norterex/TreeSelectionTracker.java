/*
 * Keeps the tree's selection as paths sorted with TreePathRowComparator, together with the last
 * component of each path. Listeners are notified only when the sorted selection differs from the
 * cached one.
 */
package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Tracks the selected items in a <code>JTree</code>.
 *
 */
public class TreeSelectionTracker extends ListenerSupport {

	/**
	 * Parallel lists: items.get(i) is the last component of paths.get(i), so both lists always
	 * have the same size.
	 */
	private final List paths;
	private final List items;
	final AutoscrollTree tree;

	public TreeSelectionTracker(AutoscrollTree sr) {
		paths = new ArrayList();
		items = new ArrayList();
		tree = Checks.notNull(sr);
		tree.addTreeSelectionListener(new TreeSelectionHandler3(this));
	}

	/**
	 * Null both when nothing is selected and when more than one item is selected.
	 */
	public Object getSingleSelected() {
		return items.size() == 1 ? items.get(0) : null;
	}

	/**
	 * Read-only view of the live list, so later selection changes show through it.
	 */
	public List getSelectedItems() {
		return Collections.unmodifiableList(items);
	}

	final void updateSelection() {
		TreePath[] selectionPaths = tree.getSelectionPaths();

		if (selectionPaths != null && selectionPaths.length > 0) {
			// sort the selected tree paths

			Arrays.sort(selectionPaths, new TreePathRowComparator(this));

			// check whether tree paths are different from the cached ones

			if (selectionPaths.length == items.size()) {
				// Stays 1 only while each sorted path equals the cached path at the same index, so
				// the same selection again returns without firing.
				int same = 1;

				for (int index = 0; index < selectionPaths.length; index++) {
					if (!CompareUtils.areEqual(selectionPaths[index], (TreePath) paths.get(index))) {
						same = 0;
						break;
					}
				}

				if (same != 0) {
					return;
				}
			}

			paths.clear();
			items.clear();

			for (TreePath path : selectionPaths) {
				paths.add(path);
				items.add(path.getLastPathComponent());
			}
		} else {
			// An empty selection fires only if something was selected before.
			if (paths.isEmpty()) {
				return;
			}

			paths.clear();
			items.clear();
		}

		fireListeners();
	}
}
