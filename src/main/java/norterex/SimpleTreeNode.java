package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * SimpleTreeNode is a lightweight node implementation.
 *
 */
public class SimpleTreeNode  implements TreeNode {

	/**
	 * Created on the first insert. null means no children, and every reader treats it as empty.
	 */
	private List children;

	private SimpleTreeNode parent;

	/**
	 * Cleared by setParent for this node and all descendants, since their paths include the new
	 * parent chain.
	 */
	private TreePath cachedPath;

	/**
		 * Returns the list of direct children as {@link Enumeration}.
		 */

	public Enumeration children() {
		return new IteratorEnumeration(getChildren().iterator());
	}

	/**
		 * This method will always return true. A {@link SimpleTreeNode} can generally contain
		 * child items.
		 */

	public boolean getAllowsChildren() {
		return true;
	}

	/**
		 * Returns the child at the given position in the list of children, or null if there
		 * are no children.
		 */

	public TreeNode getChildAt(int n) {
		// Any index returns null when there are no children. Otherwise a bad index throws from the
		// list.
		if (children == null) {
			return null;
		} else {
			return (TreeNode) children.get(n);
		}
	}

	/**
		 * Returns the number of direct children of this node.
		 */

	public int getChildCount() {
		if (children == null) {
			return 0;
		} else {
			return children.size();
		}
	}

	/**
		 * Returns the index of the given node <code>child</code> if it is child element of this
		 * node, otherwise -1.
		 */

	public int getIndex(TreeNode child) {
		if (child == null) {
			return -1;
		}
		if (children == null) {
			return -1;
		}
		return children.indexOf(child);
	}

	/**
		 * Returns the parent of this node in the tree.
		 */

	public SimpleTreeNode getParent() {
		return parent;
	}

	/**
		 * Returns true if this node has no child elements, otherwise false.
		 */

	public boolean isLeaf() {
		return getChildCount() == 0;
	}

	/**
		 * Returns an unmodifiable {@link List} of the children, which is empty if no child
		 * exists.
		 */

	public final List getChildren() {
		if (children == null) {
			return Collections.emptyList();
		} else {
			return Collections.unmodifiableList(children);
		}
	}

	/**
		 * Returns the {@link TreePath} from the root node down to this node. The path is
		 * cached until the parent of this node or of one of its ancestors changes.
		 */

	public final TreePath getTreePath() {
		// Two passes: the first counts the depth, the second fills from the end so the root lands
		// at index 0. Example: root, a, this gives depth 3 and path [root, a, this].
		if (cachedPath == null) {
			int depth = 0;
			SimpleTreeNode node = this;
			while (node != null) {
				depth++;
				node = node.parent;
			}
			Object[] path = new Object[depth];
			node = this;
			while (node != null) {
				depth--;
				path[depth] = node;
				node = node.parent;
			}
			cachedPath = new TreePath(path);
		}
		return cachedPath;
	}

	/**
		 * Disposes the node.
		 */

	public void dispose() {
		// Disposal recurses depth-first, then clears this node's links and cached path.
		if (children != null) {
			for (SimpleTreeNode child : (List<SimpleTreeNode>) children) {
				child.dispose();
			}
			children = null;
		}
		parent = null;
		cachedPath = null;
	}

	/**
		 * Inserts the given child node at the specified index into this node. If this index is not
		 * valid an exception is thrown.
		 */

	protected final void insertChild(int index, SimpleTreeNode n) {
		Checks.notNull(n);
		// A node may have only one parent, so it must be removed from the old one before
		// reinsertion.
		Checks.checkWithMessage(n.getParent() == null, "A node must not be added to different parents.");

		if (children == null) {
			children = new ArrayList();
		}
		// Setting the parent clears the cached paths of the whole subtree of n.
		n.setParent(this);
		children.add(index, n);
	}

	/**
		 * Removes the given node from the list of child items.
		 */

	protected final boolean removeChild(SimpleTreeNode n) {
		if (children == null) {
			return false;
		}
		// The parent is cleared only when the node was actually in the list.
		final boolean hasRemoved = children.remove(n);
		if (hasRemoved) {
			n.setParent(null);
		}
		return hasRemoved;
	}

	/**
		 * Removes all child nodes from this item.
		 */

	protected final void removeAllChildren() {
		if (children == null) {
			return;
		}
		for (SimpleTreeNode child : (List<SimpleTreeNode>) children) {
			child.setParent(null);
		}
		children = null;
	}

	/**
		 * Adds the given node to the list of child items.
		 */

	protected void appendChild(SimpleTreeNode n) {
		// Appending is an insert at the current child count.
		insertChild(getChildCount(), n);
	}

	private void setParent(SimpleTreeNode parent) {
		this.parent = parent;
		invalidatePath();
	}

	private void invalidatePath() {
		cachedPath = null;
		if (children == null) {
			return;
		}
		for (SimpleTreeNode child : (List<SimpleTreeNode>) children) {
			child.invalidatePath();
		}
	}
}
