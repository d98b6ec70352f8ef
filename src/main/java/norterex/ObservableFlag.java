/*
 * Boolean value that notifies every registered listener, in order of registration, each time the
 * value actually changes.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObservableFlag
{
	private final List listeners = new ArrayList();
	private boolean value;

	public ObservableFlag()
	{
	}

	public ObservableFlag(boolean initialProperty)
	{
		this.value = initialProperty;
	}

	public boolean getValue()
	{
		return value;
	}

	public void setValue(boolean value)
	{
		// Setting the current value again returns early, so listeners fire only on a real change.
		if (this.value == value)
			return;
		this.value = value;
		for (Iterator it = listeners.iterator(); it.hasNext();)
		{
			ContextListener l = (ContextListener) it.next();
			l.onEvent(this);
		}
	}

	public void addListener(ContextListener l)
	{
		// Duplicates are kept, so a listener added twice is notified twice per change.
		listeners.add(l);
	}
}
