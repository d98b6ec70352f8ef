package norterex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

/**
 * Shared, stateless guard for trees that show their root: the root row stays expanded, so the tree
 * never folds up into a single row. Expanding is always allowed.
 */
final class ExpansionGuards implements TreeWillExpandListener {

	static final ExpansionGuards INSTANCE = new ExpansionGuards();

	private ExpansionGuards() {
	}

	public void treeWillExpand(TreeExpansionEvent event) {
	}

	public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
		if (event.getPath().getPathCount() <= 1) {
			throw new ExpandVetoException(event);
		}
	}
}
