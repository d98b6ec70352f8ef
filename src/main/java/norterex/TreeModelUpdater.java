/*
 * Brings a SimpleTreeNode tree in line with the children a NodeOperations reports, working
 * breadth-first from a given node on the EDT. For each visited node, the existing children and the
 * provider's children are merged in sorted order. Missing children are inserted, vanished ones
 * removed and matching ones flagged as changed, with one model event per kind. ExpandLevel decides
 * which visited nodes are expanded when they gain their first children. A key extractor, when
 * given, lets the expansion of nodes be restored by key after the rebuild.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.event.TreeModelEvent;

public final class TreeModelUpdater {

	private final TreeModelBase tree;
	private final NodeOperations childrenProvider;
	private final ExpandLevel expansionMode;
	private final Converter keyExtractor;

	public static TreeModelUpdater create(
			TreeModelBase tree, NodeOperations provider) {
		return new TreeModelUpdater(
				tree, provider, ExpandLevel.NEVER, null);
	}

	public static TreeModelUpdater create(
			TreeModelBase tree, NodeOperations provider, ExpandLevel mode) {
		return new TreeModelUpdater(
				tree, provider, mode, null);
	}

	public static TreeModelUpdater create(
			TreeModelBase tree,
			NodeOperations childrenProvider,
			Converter keyExtractor) {
		return new TreeModelUpdater(
				tree, childrenProvider, ExpandLevel.NEVER, keyExtractor);
	}

	private TreeModelUpdater(
			TreeModelBase tree_,
			NodeOperations provider,
			ExpandLevel mode,
			Converter keyExtractor_) {
		Checks.notNull(tree_);
		Checks.notNull(provider);

		tree = tree_;
		childrenProvider = provider;
		expansionMode = mode;
		keyExtractor = keyExtractor_;
	}

	/**
	 *
	 * @param node the root object.
	 * @param expandExistingLevel whether already existing child nodes are updated as well.
	 * @param nodeLookup the lookup to update, may be null.
	 */
	public void update(
			SimpleTreeNode node,
			boolean expandExistingLevel,
			BiMap nodeLookup) {
		EdtUtil.assertEdt();

		List queue = new LinkedList();
		queue.add(node);

		// Keys of the currently expanded nodes are taken before any change, so they reflect the
		// expansion as it was before the update.
		Set expanded = keyExtractor != null
				? collectKeys(node, new HashSet())
				: null;

		SimpleTreeNode exception = null;
		// NEVER starts false and stays false; the other modes start true for the root and switch
		// it off below.
		boolean expandLevel = expansionMode != ExpandLevel.NEVER;
		//save is expanded state
		SelectionScroller scroller = new SelectionScroller(tree.getEventSupport());
		while (queue.size() > 0) {
			SimpleTreeNode current = (SimpleTreeNode) queue.remove(0);
			updateChildren(current, expandLevel, expandExistingLevel, queue, nodeLookup);
			if (!expandLevel)
				continue;

			if (expansionMode == ExpandLevel.SECOND_LEVEL) {
				// After the root, exception becomes the last queued first-level child. Once that
				// child is processed, every first-level node has been handled with expansion and
				// expansion stops. If the root queued nothing, the loop ends anyway.
				if (current == exception) {
					//level processed
					expandLevel = false;
				} else if (current == node && queue.size() > 0) {
					exception = (SimpleTreeNode) CollectionUtils.last(queue);
				}
			} else if (expansionMode == ExpandLevel.SINGLE) {
				// Expansion continues only while the node just processed has exactly one child,
				// and the setting applies to the next node taken from the queue.
				expandLevel = current.getChildCount() == 1;
			} else if (expansionMode == ExpandLevel.FIRST_LEVEL) {
				// Only the root is processed with expansion.
				expandLevel = false;
			}
		}

		scroller.restore();

		tree.fireTreeNodesChanged(
				new TreeModelEvent(tree, node.getTreePath()));

		if (expanded != null) {
			expandMatching(node, expanded);
		}
	}

	private Set collectKeys(SimpleTreeNode node, Set keys) {
		if (tree.getEventSupport().isExpanded(node.getTreePath())) {
			Object key = keyExtractor.convert(node);
			// Null keys are never stored, so expandMatching never matches a node whose key is
			// null.
			if (key != null)
				keys.add(key);
		}

		for (Iterator iterator = node.getChildren().iterator(); iterator
				.hasNext();) {
			SimpleTreeNode child = (SimpleTreeNode) iterator.next();
			collectKeys(child, keys);
		}

		return keys;
	}

	private void expandMatching(SimpleTreeNode node, Set expanded) {
		if (expanded.contains(keyExtractor.convert(node))) {
			tree.getEventSupport().expandPath(node.getTreePath());
		}

		for (Iterator iterator = node.getChildren().iterator(); iterator
				.hasNext();) {
			SimpleTreeNode child = (SimpleTreeNode) iterator.next();
			expandMatching(child, expanded);
		}
	}

	private void updateChildren(SimpleTreeNode parent,
			boolean expand,
			boolean expandExistingLevel, List queue,
			BiMap nodeLookup) {
		// A copy is iterated because insertChild and removeChild change the parent's children
		// during the merge.
		List currentChildren = new ArrayList(parent.getChildren());
		SortedMergeIterator iterator = new SortedMergeIterator(
				currentChildren.iterator(),
				childrenProvider.getChildren(parent).iterator(),
				childrenProvider);

		//info for events
		List removed = new ArrayList();
		List inserted = new ArrayList();
		List changed = new ArrayList();
		IntList changed_indices = new IntList();
		IntList removed_indices = new IntList();
		IntList inserted_indices = new IntList();

		// Records whether the parent had children before, so that expansion below happens only
		// when it gains its first ones.
		boolean allExisting = currentChildren.size() > 0;

		// insertedCount tracks the index in the new child list and removedCount the index in the
		// old one. For example, old a,b,c and new a,c,d give b removed at 1 and d inserted at 2.
		int insertedCount = 0;
		int removedCount = 0;
		while (iterator.advance()) {
			SimpleTreeNode first = (SimpleTreeNode) iterator
					.getFirstItem();
			Object second = iterator.getSecondItem();
			if (first == null && second != null) {
				SimpleTreeNode child = childrenProvider
						.findNode(second);

				if (nodeLookup != null)
					nodeLookup.put(second, child);

				childrenProvider.insertChild(parent,
						insertedCount, child);
				inserted_indices.add(insertedCount);
				inserted.add(child);
				insertedCount++;

				//add new nodes for expansion
				queue.add(child);
			} else if (first != null && second == null) {
				// removed
				childrenProvider.removeChild(parent, first);

				if (nodeLookup != null)
					nodeLookup.removeBidi(first);

				removed_indices.add(removedCount);
				removed.add(first);

				removedCount++;
			} else {
				//exists

				//add existing nodes for update
				if (expandExistingLevel)
					queue.add(first);

				// containsItem decides whether a kept node is reported as changed, and its index
				// is taken in the new list.
				if (childrenProvider.containsItem(first, second)) {
					changed_indices.add(insertedCount);
					changed.add(first);
				}

				insertedCount++;
				removedCount++;
			}
		}

		//event & expansion
		if (removed.size() > 0) {
			// Removals are fired before insertions, to match their old-list and new-list indices.
			TreeModelEvent event = new TreeModelEvent(tree, parent.getTreePath(),
					removed_indices.toArray(), removed.toArray());
			tree.fireNodesRemoved(event);
		}
		if (inserted.size() > 0) {
			TreeModelEvent event = new TreeModelEvent(tree, parent.getTreePath(),
					inserted_indices.toArray(), inserted.toArray());
			tree.fireNodesInserted(event);
			if (expand && !allExisting)
				tree.getEventSupport().expandPath(parent.getTreePath());
		}
		if (changed.size() > 0) {
			TreeModelEvent event = new TreeModelEvent(tree, parent.getTreePath(),
					changed_indices.toArray(), changed.toArray());
			tree.fireTreeNodesChanged(event);
		}
	}
}
