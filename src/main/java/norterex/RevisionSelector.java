/*
 * Fills a combo box with revision choices taken from a commit graph and shows the commits of the
 * chosen choice in a FileListView. load must run before updateList or reapplySort, because it
 * stores the graph, the layout algorithm and the filter model they use. Each branch node gets one
 * item per ref, or a single item named by its commit. A <Current> item covers a head node that is
 * not on any branch, and an <All> item covers every node. load then picks a selection and passes
 * its nodes to updateList.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RevisionSelector {
	final ComboBoxField history;
	private final FileListView context;
	private GraphNodeList commitSource;
	private List selectedItems;
	private LayoutAlgorithm sorter;
	private FilterModel filterModel;
	/**
	 * Preferred choice for the next load. Reading back uses the combo's current item instead.
	 */
	private GitRef selectedRevision;

	public RevisionSelector(String eventName, FileListView context) {
		this.context = context;
		CommitCellRenderer renderer = new CommitCellRenderer();
		this.history = new ComboBoxField(eventName, renderer);
		this.history.addListener(new SelectionRefresher2(this));
	}

	public FileListView getContext() {
		return this.context;
	}

	public ComboBoxField getHistory() {
		return this.history;
	}

	public void setSelectedRevision(GitRef selectedRevision) {
		this.selectedRevision = selectedRevision;
	}

	public GitRef getSelectedRevision() {
		NamedItemList item = (NamedItemList) this.history.getSelectedItem();
		// Items without an owning ref return null: <Current>, <All> and items named by commit.
		return item == null ? null : item.getOwner();
	}

	public boolean selectRevision(GitRef revision) {
		Iterator itemIter = this.history.getItems().iterator();

		NamedItemList nil;
		do {
			if (!itemIter.hasNext()) {
				return false;
			}

			nil = (NamedItemList) itemIter.next();
		} while (nil.getOwner() == null || !nil.getOwner().equals(revision));

		this.history.setSelectedItem2(nil);
		return true;
	}

	public Set getSelection() {
		return Collections.singleton(this.history.getComboBox());
	}

	public List updateList(List items, TreeNode2 forEntry) {
		// Kept so that reapplySort can lay out the same items again.
		this.selectedItems = items;
		Set allEntries = new HashSet();

		TreeNode2 entry;
		// The for update clause adds each node's entry after the body fetches it, so the set holds
		// every entry once.
		for (Iterator entryIter = items.iterator(); entryIter.hasNext(); allEntries.add(entry.getEntry())) {
			entry = (TreeNode2) entryIter.next();
		}

		this.filterModel.updateSelection(allEntries, true);
		List sorted = this.sorter.layout(items, this.commitSource);
		this.context.setItems(sorted);
		// With a target node, the first laid-out icon for it is selected, and none is selected if
		// it is absent. Without one, the first icon is selected only when nothing is selected yet.
		if (forEntry != null) {
			Iterator iconIter = sorted.iterator();

			CommitGraphIcon icon;
			do {
				if (!iconIter.hasNext()) {
					return sorted;
				}

				icon = (CommitGraphIcon) iconIter.next();
			} while (!icon.isFor(forEntry));

			this.context.setSelectedItem(icon);
		} else if (sorted.size() > 0 && this.context.getSelectedItems().isEmpty()) {
			this.context.setSelectedItem((CommitGraphIcon) sorted.get(0));
		}

		return sorted;
	}

	public List load(GraphNodeList source, LayoutAlgorithm sorter, FilterModel filterModel) {
		this.commitSource = source;
		this.sorter = sorter;
		this.filterModel = filterModel;
		List items = new ArrayList();
		Set selComponents = new HashSet();
		Iterator branchIter = source.getBranches().iterator();

		TreeNode2 event;
		while (branchIter.hasNext()) {
			Node node = (Node) branchIter.next();
			event = source.getNodeInfo(node.getNodeModel());
			// Only branch nodes that have info with a status count, and the set merges nodes
			// reached from several branches.
			if (event != null && event.getStatus() != null) {
				selComponents.add(event);
			}
		}

		NamedItemList selected = null;
		ValueHolder3 selectHolder = new ValueHolder3();
		Iterator entryIter = selComponents.iterator();

		while (entryIter.hasNext()) {
			TreeNode2 entry = (TreeNode2) entryIter.next();
			Iterator itemIter = buildItems(entry, source.getHeadRef(), selectHolder).iterator();

			while (itemIter.hasNext()) {
				NamedItemList item = (NamedItemList) itemIter.next();
				items.add(item);
				// A match with the stored preferred revision takes priority over the head ref. If
				// several items match, the last one iterated wins.
				if (item.getOwner().equals(this.selectedRevision)) {
					selected = item;
				}
			}
		}

		if (selected == null) {
			// Otherwise the selection falls back to the item whose ref equals the graph's head
			// ref, as recorded by buildItems.
			selected = (NamedItemList) selectHolder.getValue();
		}

		TreeNode2 current = source.getNodeInfo(source.getHead());
		// A head node that no branch covers is added to the node set. It gets its own <Current>
		// item only when no item is selected yet.
		if (current != null && !selComponents.contains(current)) {
			selComponents.add(current);
			if (selected == null) {
				selected = new NamedItemList("<Current>", Collections.singletonList(current), true, false, (GitRef) null);
				items.add(0, selected);
			}
		}

		Collections.sort(items, ChangeComparator.INSTANCE);
		// <All> is inserted after sorting so it stays first. It appears when more than one node is
		// present or nothing is selected. For example, two branch nodes with a head-ref match
		// still get <All>, but one node with a match does not.
		if (selComponents.size() > 1 || selected == null) {
			NamedItemList allItem = new NamedItemList("<All>", new ArrayList(selComponents), false, false, (GitRef) null);
			items.add(0, allItem);
			if (selected == null) {
				selected = allItem;
			}
		}

		// The combo's action group stays locked while items and selection are replaced, and the
		// finally block unlocks it even if either call throws.
		this.history.getActionGroup().lock();

		try {
			this.history.setItems(items);
			this.history.setSelectedItem2(selected);
		} finally {
			this.history.getActionGroup().unlock();
		}

		// A choice holding exactly one node passes that node, so its row gets selected. <All> with
		// several nodes passes null.
		return this.updateList(selected.getItems(), selected.getItems().size() == 1 ? (TreeNode2) selected.getItems().get(0) : null);
	}

	public void setAutoUpdate(boolean autoUpdate) {
		this.history.setEnabled(autoUpdate);
	}

	public void reapplySort() {
		this.context.setItems(this.sorter.layout(this.selectedItems, this.commitSource));
	}

	private static List buildItems(TreeNode2 forEntry, GitRef selected, ValueHolder3 selectHolder) {
		Checks.notNull(forEntry);
		List commitInfos = new ArrayList(forEntry.getRefs());
		if (commitInfos.isEmpty()) {
			// A node with no refs yields one unselected, ownerless item named by its commit. The
			// fourth argument tells whether the node has no parents.
			return Collections.singletonList(new NamedItemList(forEntry.getStatus().getCommit().getName(), Collections.singletonList(forEntry), false, forEntry.getParents().isEmpty(), (GitRef) null));
		} else {
			List result = new ArrayList();
			Iterator infoIter = commitInfos.iterator();

			while (infoIter.hasNext()) {
				GitRef info = (GitRef) infoIter.next();
				boolean isSelected = info.equals(selected);
				NamedItemList res = new NamedItemList(info.getShortName(), Collections.singletonList(forEntry), isSelected, forEntry.getParents().isEmpty(), info);
				// If several refs equal the head ref, the holder keeps the last one.
				if (isSelected) {
					selectHolder.setValue(res);
				}

				result.add(res);
			}

			return result;
		}
	}
}
