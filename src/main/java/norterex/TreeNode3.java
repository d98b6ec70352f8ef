/*
 * Directory tree node keyed by a UnixPath that holds child nodes and item objects. Nodes are
 * created through a Mapper. resolve walks a path from the given node downwards, reusing a child
 * found by NodeLookup or loading and attaching a new one, so intermediate directories appear on
 * demand. Both lists are handed out read-only, and children are sorted with StringConverter2's
 * comparator before reading.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TreeNode3 extends LocatedNode implements ListProvider2 {

	/**
	 * The root is mapped with a null parent at UnixPath.ROOT.
	 */
	public static TreeNode3 loadRoot(Mapper mapper) {
		return (TreeNode3) mapper.map(null, UnixPath.ROOT);
	}

	public static TreeNode3 loadChild(TreeNode3 parent, UnixPath path, Mapper mapper) {

		TreeNode3 child = (TreeNode3) mapper.map(parent, path);

		// loadChild attaches the mapped child to its parent; loadRoot attaches nothing.
		parent.addChild(child);

		return child;

	}

	/**
	 * Recursion runs up to the root path first, which returns node itself. For example, resolving
	 * /a/b resolves /a and then looks up b under it, loading b if it is absent.
	 */
	public static TreeNode3 resolve(TreeNode3 node, UnixPath path, Mapper mapper) {

		Checks.notNull(node);

		if (path.isRoot()) {
			return node;
		}

		TreeNode3 fileSelectionNode = resolve(node, path.getParentPath(), mapper);

		TreeNode3 result = (TreeNode3) NodeLookup.findDirectory(fileSelectionNode, path.getName());

		if (result == null) {
			result = TreeNode3.loadChild(fileSelectionNode, path, mapper);
		}

		return result;

	}

	private final List children;
	private final List items;
	private final UnixPath key;
	/**
	 * Cleared by each add; the read methods sort children whenever it is false.
	 */
	private boolean sorted;
	
	protected TreeNode3(TreeNode3 parent, UnixPath path) {

		super(parent);

		this.children = new ArrayList();
		this.items = new ArrayList();

		key = path;

	}

	/**
	 * Sorts children lazily with the StringConverter2 comparator. Returns a read-only view.
	 */
	public List getSelectedItems() {

		if (!sorted) {
			Collections.sort(children, StringConverter2.create());
		}

		return Collections.unmodifiableList(children);

	}

	public List getItems() {

		if (!sorted) {
			Collections.sort(children, StringConverter2.create());
		}

		return Collections.unmodifiableList(items);

	}

	@Override
	public UnixPath getLocation() {
		return key;
	}

	void addChild(TreeNode3 fileSelectionNode) {
		children.add(fileSelectionNode);
		sorted = false;
	}

	void addItem(Object fileNode) {
		items.add(fileNode);
		sorted = false;
	}
	
}
