package norterex;

/**
 * Every call builds a new object; nothing is cached.
 */
final class NodeFactory implements ResultMapper
{
	public Row createNode(final TreeRoot root, final UnixPath inode)
	{
		return new Row(root, inode);
	}

	public TreeRoot copyNode(final TreeRoot root, final UnixPath inode)
	{
		return new TreeRoot(root, inode);
	}
}
