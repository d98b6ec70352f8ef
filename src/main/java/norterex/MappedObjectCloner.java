/*
 * An ObjectCloner that reuses a target already registered in the map for the current root, instead
 * of creating a new one. Nested cloners created by newCloner share the cache, visited set,
 * resolver, options and map, and are started at once.
 */
package norterex;

public final class MappedObjectCloner extends ObjectCloner {

	private final WrappedKeyMap map;

	private final Options config;

	public MappedObjectCloner(PanelSettings settings, SettingsRegistry resolver, Options config, WrappedKeyMap map) throws ToolException {
		super(settings, resolver, config);
		this.map = map;
		this.config = config;
		start();
	}

	private MappedObjectCloner(PanelSettings settings, WrappedKeyMap cache, ValueChecker visited, SettingsRegistry resolver,
		Options config, WrappedKeyMap map) {
		super(settings, cache, visited, resolver, config);
		// The nested constructor rejects a null map.
		this.map = Checks.notNull(map);
		this.config = config;
	}

	@Override
	protected Object newCloner(PanelSettings root) throws ToolException {
		MappedObjectCloner cloner = new MappedObjectCloner(root, getCache(), getVisited(), getResolver(), config, map);
		cloner.start();
		return cloner;
	}

	@Override
	protected PanelSettings createRootTarget() throws ToolException {
		// A root already in the map is returned as is; other roots get a new target from the
		// superclass.
		PanelSettings existing = (PanelSettings) map.get(getRoot());
		if (existing != null) {
			return existing;
		}
		return super.createRootTarget();
	}
}
