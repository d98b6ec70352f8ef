/*
 * Maps a parent and a UnixPath to tree nodes: map2 builds a Row and map builds a nested TreeRoot,
 * both casting the parent to TreeRoot.
 */
package norterex;

final class NodeFactory implements ResultMapper
{
	public Object map2(final Object root, final UnixPath inode)
	{
		return new Row((TreeRoot) root, inode);
	}

	public Object map(final Object root, final UnixPath inode)
	{
		return new TreeRoot((TreeRoot) root, inode);
	}
}
