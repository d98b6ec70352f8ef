/*
 * Detects a PanelSettings object being written twice in one pass: each write is recorded in a set,
 * and a second record of an equal object throws ToolException. resetTo starts a new pass seeded
 * with one object, and only writes whose layer is TypeRegistry.OBJECT are recorded.
 */
package norterex;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WriteTracker
{
	public WriteTracker()
	{}

	public void resetTo(final PanelSettings ps)
	{
		written.clear();
		written.add(ps);
	}

	public void trackAll(final Collection allWrites, final ObjectFilter layer) throws ToolException
	{
		if(allWrites == null)
		{
			return;
		}
		// Proceeds only when layer is a CommandSource and is the very object TypeRegistry.OBJECT;
		// otherwise the whole batch is ignored.
		if(!(layer instanceof CommandSource) || layer != TypeRegistry.OBJECT)
		{
			return;
		}
		// A duplicate midway throws after the earlier items have already been recorded.
		for(Iterator it = allWrites.iterator(); it.hasNext(); )
		{
			final PanelSettings ps = (PanelSettings)it.next();
			markWritten(ps);
		}
	}

	public void track(final PanelSettings ps, final CommandSource layer) throws ToolException
	{
		if(ps == null)
		{
			return;
		}
		if(layer != TypeRegistry.OBJECT)
		{
			return;
		}
		markWritten(ps);
	}

	/**
	 * Duplicates are judged by the objects' equals and hashCode, since the set is a HashSet.
	 */
	private void markWritten(final PanelSettings ps) throws ToolException
	{
		if(written.contains(ps))
		{
			throw new ToolException("Object '" + ps + "' has been written twice.");
		}
		written.add(ps);
	}

	private final Set written = new HashSet();
}
