/*
 * Colours commit graph rows: a row is in the foreground only if its node is not reached from the
 * selected entry. Highlighting is always off. create installs the filter as the view's state,
 * wrapping the previous state, and registers a listener for model changes. updateSelection
 * resolves the selected key to a node, and refresh rebuilds the matching set from it.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class SelectionFilter extends DecoratingColorProvider {

	private final FileListView source;
	private final Set matchingItems;
	private TreeNode2 selectedEntry; // current select ref (or null if none)

	public static SelectionFilter create(final ReferenceTree tree, final ObjectIdKey selection) {
		final FileListView t = tree.getTree();
		final SelectionFilter mf = new SelectionFilter(t);
		// The filter is installed before the listener is added, so the listener's first event
		// already finds it in place.
		t.setState(mf);

		t.addModelListener(new TableChangeListener2(mf, tree, selection));
		return mf;
	}

	private SelectionFilter(FileListView source) {
		super(source.getState());
		this.source = source;
		this.matchingItems = new HashSet();
	}

	@Override
	protected boolean isHighlightedPair(CommitGraphIcon icon, CommitGraphIcon path) {
		return false;
	}

	@Override
	protected boolean isForegroundPair(CommitGraphIcon icon, CommitGraphIcon path) {
		// For a pair, only the second icon decides the result.
		return isForeground(path);
	}

	@Override
	protected boolean isHighlighted(CommitGraphIcon revision) {
		return false;
	}

	@Override
	protected boolean isForeground(CommitGraphIcon icon) {
		return this.matchingItems.contains(icon);
	}

	void updateSelection(GraphNodeList nodeList, ObjectIdKey sel) {

		// An unchanged selection returns early, so selectedEntry keeps its node.
		if (this.selectedEntry != null
		          && this.selectedEntry.getEntry().equals(sel)) {
			return;
		}

		this.selectedEntry = null;
		if (sel == null) {
			return; // no selection
		}

		// The first node whose entry equals sel wins; if none matches, selectedEntry stays null.
		for (TreeNode2 node2 : (List<TreeNode2>) nodeList.getNodeCount()) {
			if (node2.getEntry().equals(sel)) {
				this.selectedEntry = node2;
				return;
			}
		}
	}

	/**
	 * Uses the node set by updateSelection, so it must run after it for colours to follow the
	 * selection; with no selection the cleared set leaves every row in the background.
	 */
	final void refresh() {
		this.matchingItems.clear();
		if (this.selectedEntry == null) {
			return;
		}

		ReachabilityMatrix closure = ReachabilityMatrix.computeClosure(Collections
		                                                                                       .singleton(this.selectedEntry));

		for (CommitGraphIcon icon : (List<CommitGraphIcon>) this.source.getRows()) {
			TreeNode2 node2 = icon.getNode();
			// Rows whose node the selected entry reaches in the closure are skipped; only the rest
			// are added.
			if (closure.reaches(this.selectedEntry, node2)) {
				continue;
			}
			this.matchingItems.add(icon);
		}
	}

}
