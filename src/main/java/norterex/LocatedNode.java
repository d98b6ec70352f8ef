package norterex;

/**
 * A node of a path tree: it knows its parent node and the path it stands for, and is labelled with
 * the last name of that path.
 */
public abstract class LocatedNode implements Labeled {

	private final LocatedNode parent;

	/**
	 * The parent is null for the root.
	 */
	protected LocatedNode(LocatedNode parent) {
		this.parent = parent;
	}

	public final LocatedNode getParent() {
		return parent;
	}

	/**
	 * The path this node stands for.
	 */
	public abstract UnixPath getLocation();

	/**
	 * The last name of the location.
	 */
	public String getLabel() {
		return getLocation().getName();
	}

	/**
	 * The location.
	 */
	public Object getValue() {
		return getLocation();
	}
}
