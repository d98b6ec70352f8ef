/*
 * Tree node type with a shared ROOT instance that has no parent and uses UnixPath.ROOT as its
 * name.
 */
package norterex;

final class TreeRoot extends TreeNode3 {
	public static final TreeRoot ROOT = new TreeRoot(null, UnixPath.ROOT);

	public TreeRoot(TreeRoot parent, UnixPath name) {
		super(parent, name);
	}
}
