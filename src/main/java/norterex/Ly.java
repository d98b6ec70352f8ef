package norterex;

/**
 * A file node of a path tree: a leaf that its directory node holds as an item, standing for one
 * file path.
 */
abstract class Ly extends LocatedNode {

	private final UnixPath path;

	/**
	 * The directory is the node of the path's parent directory.
	 */
	protected Ly(TreeNode3 directory, UnixPath path) {
		super(directory);
		this.path = Checks.notNull(path);
	}

	@Override
	public UnixPath getLocation() {
		return path;
	}
}
