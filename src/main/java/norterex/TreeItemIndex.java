/*
 * Walks a project's folder tree depth-first from the root. It lists each folder in visit order and
 * maps it to a label indented four spaces per level. A child that carries a SortedProjects group
 * is indexed as a leaf entry, and the walk does not descend into it. Exactly one such group must
 * exist in the whole tree; this is checked during the walk and again after it. contains tests
 * membership against the label map.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Indexes the nodes of a project tree together with indented labels.
 */
public final class TreeItemIndex {

	private final List entries;
	private final Map labels;
	private SortedProjects sortedGroup;

	public TreeItemIndex(final AbstractProject model) {
		super();

		this.entries = new ArrayList();
		this.labels = new HashMap();

		/* populate entries */
		final FolderNode root = model.getTree();
		this.indexNode(root, "<root>", 0);

		Checks.notNull(this.sortedGroup);
	}

	public boolean contains(final NodeList item) {
		return this.labels.containsKey(item);
	}

	private void indexNode(final FolderNode node, final String label, final int level) {
		this.addEntry(node, label, level);

		final List children = node.getNodes();
		for (final Iterator it = children.iterator(); it.hasNext();) {
			final CommitTreeNode child = (CommitTreeNode) it.next();
			final SortedProjects group = child.getRefInfo();
			if (group != null) {
				Checks.check(this.sortedGroup == null);
				this.sortedGroup = group;

				// For example, a group found under the root (level 0) gets level 1 and the label "
				// <sorted group>".
				this.addEntry(group, "<sorted group>", level + 1);
			} else {
				final FolderNode subtree = child.getChildren();
				// Children with neither a group nor a folder subtree are skipped.
				if (subtree == null) {
					continue;
				}
				this.indexNode(subtree, subtree.getName(), level + 1);
			}
		}
	}

	private void addEntry(final NodeList node, final String label, final int level) {
		this.entries.add(node);

		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < level; i++) {
			sb.append("    ");
		}
		sb.append(label);

		// A node reached twice keeps one map key but appears twice in entries.
		this.labels.put(node, sb.toString());
	}

}
