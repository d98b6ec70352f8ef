/*
 * Holds CommandAction objects keyed by their group ActionId, allowing at most one action per id.
 */
package norterex;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FrameRegistry
{
	private final Map entries = new HashMap();

	public Collection getAll()
	{
		// Builds a new set on each call, so changing the result leaves the registry untouched.
		Set res = new HashSet();
		for (ActionId key : (Set<ActionId>)entries.keySet())
		{
			CommandAction action = (CommandAction)entries.get(key);
			Checks.notNull(action);
			res.add(action);
		}
		return res;
	}

	/**
	 * @param key    the  id of the action
	 * @return the action or null if no action exists
	 */
	public CommandAction get(ActionId key)
	{
		Checks.notNull(key);
		return (CommandAction)entries.get(key);
	}

	public void add(CommandAction action)
	{
		Checks.notNull(action);
		ActionId aid = action.getGroup();
		Checks.notNull(aid);
		// A second action with the same group id fails this check instead of replacing the first.
		Checks.check(!entries.containsKey(aid));
		entries.put(aid, action);
	}

	public void addWithGuard(ActionId gid, CommandAction action, Transformer transformer)
	{
		Checks.notNull(action);
		Checks.notNull(gid);
		// The transformer runs before add, so the key used is the group id the action has after
		// transformation.
		transformer.transform(action, gid);
		add(action);
	}
}
