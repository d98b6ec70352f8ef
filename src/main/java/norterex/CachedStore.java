/*
 * Stores CommandActions in a FrameRegistry by ActionId: load returns the stored entry as is, while
 * save rejects a null key, stores a DisabledAction in place of a null action and adds through
 * addWithGuard with the ProjectMenu as policy.
 */
package norterex;

public final class CachedStore
{
	private final FrameRegistry store;
	private final ProjectMenu policy;

    public CachedStore(final FrameRegistry store, final ProjectMenu policy)
	{
		this.store = store;
		this.policy = policy;
	}

    public CommandAction load(final ActionId key)
	{
		final CommandAction ca = store.get(key);
		return ca;
	}

    public void save(final ActionId key, CommandAction ca)
	{
		Checks.notNull(key);
		if(ca == null)
		{
			ca = new DisabledAction();
		}
		store.addWithGuard(key, ca, policy);
	}
}
