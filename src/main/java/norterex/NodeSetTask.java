/*
 * Refresh listener that, whenever refresh is enabled because the TaskRunner3 is idle, snapshots
 * the tree controller's selected repositories and submits them as one SetApplyTask to the
 * TaskRunner2.
 */
package norterex;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class NodeSetTask extends ActivationRefreshListener
{
	public static NodeSetTask create(SubframeRegistry ll, WorkingTreeWatcher wtw, TaskRunner3 tr, TreeController tree, TaskRunner2 se)
	{
		return new NodeSetTask(ll, wtw, tr, tree, se);
	}

	private final TaskRunner3 source;
	final WorkingTreeWatcher context;
	private final TreeController provider;
	private final TaskRunner2 sink;

	private NodeSetTask(SubframeRegistry ll, WorkingTreeWatcher wtw, TaskRunner3 tr, TreeController tree, TaskRunner2 sink)
	{
		super(ll, wtw);
		this.source = tr;
		this.context = wtw;
		this.provider = tree;
		this.sink = sink;
	}

	@Override
	protected boolean isRefreshEnabled()
	{
		// A refresh happens only while the task runner is idle.
		return source.isIdle();
	}

	@Override
	protected void refresh()
	{
		// Copying into a HashSet drops duplicates and gives the task its own collection, separate
		// from the list the tree controller returned.
		Set nodes = new HashSet();

		for (Iterator i = provider.getSelectedNodes().iterator(); i.hasNext();)
			nodes.add(i.next());

		sink.execute(new SetApplyTask(this, nodes));
	}

	@Override
	protected ActivationType getRefreshType()
	{
		return ActivationType.DEFAULT;
	}
}
