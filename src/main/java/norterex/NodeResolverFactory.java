/*
 * RepoHolder that keeps a required FocusGroup and resolves a node to a SidePair by looking up the
 * node's parent in the viewport's document. A node without a parent gives null. The Row2 overload
 * only casts and delegates.
 */
package norterex;

public final class NodeResolverFactory implements RepoHolder
{
	private final FocusGroup source;

	public static RepoHolder of(FocusGroup focusManager)
	{
		return new NodeResolverFactory(focusManager);
	}

	private NodeResolverFactory(FocusGroup source)
	{
		this.source = (FocusGroup)Checks.notNull(source);
	}

	public FocusGroup getSource()
	{
		return source;
	}

	public SidePair resolveNode(DocumentViewport viewport, Node node)
	{
		Node parent = node.getParent();
		if (parent == null)
			return null;
		return Finder.find(viewport.getDocument(), parent);
	}

	public SidePair resolveNode(DocumentViewport viewport, Row2 node)
	{
		return resolveNode(viewport, (Node)node);
	}
}
