/*
 * Wraps a FocusGroup and resolves a chain node to what Finder finds after the node's linked node
 * in the viewport's document. A node with no linked node gives null.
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
		this.source = Checks.notNull(source);
	}

	public FocusGroup getToolbar()
	{
		return source;
	}

	public SidePair resolveNode(DocumentViewport viewport, ChainNode node)
	{
		ChainNode parent = node.getLinked();
		if (parent == null)
			return null;
		return Finder.findNextFromSelection(viewport.getDocument(), parent);
	}

	public SidePair createView(DocumentViewport viewport, Row2 node)
	{
		// The cast means any Row2 that is not a ChainNode throws ClassCastException.
		return resolveNode(viewport, (ChainNode)node);
	}
}
