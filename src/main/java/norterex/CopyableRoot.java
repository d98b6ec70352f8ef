/*
 * Extends ObjectCloner so that each resolved root is written into a shared WrappedKeyMap. Cloners
 * made by newCloner share the cache, the visited set, the resolver, the store and the options, so
 * every nested level writes into the same map.
 */
package norterex;

public final class CopyableRoot extends ObjectCloner
{
	private final WrappedKeyMap store;
	private final Options context;

	public CopyableRoot(PanelSettings root, WrappedKeyMap store, SettingsRegistry resolverSource, Options versionMonitor) throws ToolException
	{
		super(root, resolverSource, versionMonitor);
		this.store = store;
		this.context = versionMonitor;
		start();
	}

	private CopyableRoot(PanelSettings root, WrappedKeyMap cache,
			ValueChecker visited, SettingsRegistry resolverSource, WrappedKeyMap store, Options rc)
	{
		super(root, cache, visited, resolverSource, rc);
		this.store = Checks.notNull(store);
		this.context = Checks.notNull(rc);
	}

	@Override
	protected Object newCloner(PanelSettings root) throws ToolException
	{
		// The child is started here, because the private constructor does not call start the way
		// the public one does.
		CopyableRoot copy = new CopyableRoot(root, getCache(), getVisited(), getResolver(), store, context);
		copy.start();
		return copy;
	}

	@Override
	protected PanelSettings resolveRoot() throws ToolException
	{
		PanelSettings root = super.resolveRoot();
		// The key is the root returned by the superclass and the value is this cloner's own root.
		store.put(root, getRoot());
		return root;
	}
}
