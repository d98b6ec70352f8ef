/*
 * Deep-copies a graph of PanelSettings in two phases. The setters record values: an OBJECT value
 * gets a child ObjectCloner that visits its source at once, and a REFERENCE value is kept as the
 * original instance. cloneGraph then walks all children, creating each target through the
 * SettingsRegistry and mapping source to target in one cache shared by the whole tree. Finally
 * each target reads its values back, so references resolve to copies when their source was cloned
 * in the same graph.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ObjectCloner extends TypedSettings {

	private final PanelSettings root;
	/**
	 * Source-to-target map shared by all child cloners; cloneGraph clears it before filling it
	 * again.
	 */
	private final WrappedKeyMap cache;
	private final ValueChecker visited;
	private final SettingsRegistry resolver;

	/**
	 * Guards start, so the root is visited into this cloner at most once.
	 */
	private boolean initialized;

	protected ObjectCloner(PanelSettings root, SettingsRegistry resolver, Options errorSink) {
		this(root, null, new ValueChecker(), resolver, errorSink);
	}

	protected ObjectCloner(PanelSettings root, WrappedKeyMap cache, ValueChecker visited, SettingsRegistry resolver, Options errorSink) {
		super(errorSink);

		this.root = Checks.notNull(root);

		this.visited = visited;
		this.resolver = Checks.notNull(resolver);

		visited.check(root);

		if (cache == null)
			cache = new WrappedKeyMap(new HashMap());

		this.cache = cache;
	}

	@Override
	protected PanelSettings getObjectValue(String key) throws ToolException {
		return cloneElement(get(key, Object.class));
	}

	@Override
	protected PanelSettings readValue(String key) throws ToolException {
		return cloneElement(get(key, Object.class));
	}

	@Override
	protected Collection readCollection(String key, ObjectFilter filter) throws ToolException {
		Collection list = (Collection) get(key, Collection.class);
		if (list == null)
			return null;

		List results = new ArrayList(list.size());
		// With a CommandSource filter, each element is cloned; with any other filter, every
		// element must be accepted and is kept unchanged, and one rejected element fails the whole
		// read.
		if (filter instanceof CommandSource) {

			for (Iterator it = list.iterator(); it.hasNext(); ) {
				results.add(cloneElement(it.next()));
			}

		} else {
			for (Iterator it = list.iterator(); it.hasNext(); ) {
				Object o = it.next();
				if (!filter.accept(o))
					throw new ToolException("Object '" + o + "' is not compatible to " + filter.toString());
			}

			results.addAll(list);
		}

		return results;
	}

	public void setList(String key, Collection list) throws ToolException {
		visited.check(list, TypeRegistry.STRING);
		put(key, list != null ? new ArrayList(list) : null);
	}

	public void addList(String key, Collection list) throws ToolException {
		visited.check(list, TypeRegistry.OBJECT);
		if (list == null) {
			put(key, null);
			return;
		}

		// Each element gets its own child cloner, and the cast requires every element to be a
		// PanelSettings.
		Collection copy = new ArrayList(list.size());
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			PanelSettings store = (PanelSettings) it.next();
			copy.add(cloneIfNeeded(store, TypeRegistry.OBJECT));
		}

		put(key, copy);
	}

	public void setValue(String key, PanelSettings value) throws ToolException {
		visited.check(value, TypeRegistry.OBJECT);
		put(key, cloneIfNeeded(value, TypeRegistry.OBJECT));
	}

	public void putValue(String key, PanelSettings value) throws ToolException {
		visited.check(value, TypeRegistry.REFERENCE);
		put(key, cloneIfNeeded(value, TypeRegistry.REFERENCE));
	}

	protected final SettingsRegistry getResolver() {
		return resolver;
	}

	protected final PanelSettings getRoot() {
		return root;
	}

	public final PanelSettings cloneGraph() throws ToolException {
		// Clearing first means each call builds fresh targets instead of reusing copies from an
		// earlier run.
		cache.clear();
		fixReferences();
		return resolveRoot();
	}

	protected final WrappedKeyMap getCache() {
		return cache;
	}

	protected final ValueChecker getVisited() {
		return visited;
	}

	protected final void start() throws ToolException {
		if (initialized) {
			Checks.logError("Cloner must be initialized only once.");
			return;
		}

		initialized = true;
		root.visit((SettingsStore) this);
	}

	protected PanelSettings resolveRoot() throws ToolException {
		PanelSettings target = (PanelSettings) lookupCached(root);
		// Getting the root itself back means no target was mapped for it, so there is no copy to
		// fill.
		if (target == root)
			throw new ToolException("Internal error.");

		try {
			// RuntimeExceptions thrown while the target reads its values are wrapped as
			// ToolException.
			target.visit((SettingsReader) this);
			return target;
		} catch (RuntimeException e) {
			throw new ToolException(e);
		}
	}

	protected PanelSettings createRootTarget() throws ToolException {
		String sourceName = resolver.getClassName(root);
		return resolver.create(sourceName);
	}

	protected Object newCloner(PanelSettings source) throws ToolException {
		// The child shares this cloner's cache and ValueChecker, takes this cloner as its last
		// constructor argument, and visits its source immediately.
		ObjectCloner child = new ObjectCloner(source, cache, visited, resolver, this);
		child.start();

		return child;
	}

	private PanelSettings cloneFrom(ObjectCloner child) throws ToolException {
		return child.resolveRoot();
	}

	private Object lookupCached(Object o) {
		Object mapped = cache.get(o);
		if (mapped != null)
			return mapped;

		return o;
	}

    private void fixReferences() throws ToolException {
		// Maps its own root first, then drains its recorded values breadth-first: child cloners
		// recurse, collections are flattened into the queue, and plain references are dropped;
		// e.g. values [childA, [childB, refC]] fix childA, then childB, and skip refC.
		cache.put(root, createRootTarget());

		List ready = new LinkedList(); // instances of ObjectCloner or Collection
		ready.addAll(getValues());

		while (ready.size() > 0) {
			Object o = ready.remove(0);
			if (o instanceof ObjectCloner) {
				((ObjectCloner) o).fixReferences();
				continue;
			}

			if (o instanceof Collection)
				ready.addAll((Collection) o);
        }
    }

	private PanelSettings cloneElement(Object source) throws ToolException {
		if (source == null)
			return null;

		if (source instanceof ObjectCloner)
			return cloneFrom((ObjectCloner) source);

		if (source instanceof PanelSettings)
			return (PanelSettings) lookupCached(source);

		throw new ToolException("Invalid element type '" + source.getClass() + "' encountered.");
	}

	private Object cloneIfNeeded(PanelSettings value, CommandSource type) throws ToolException {
        if (value == null)
            return null;

		// Only OBJECT values are cloned; REFERENCE values are stored as they are and remapped
		// through the cache when read.
		if (type == TypeRegistry.OBJECT)
			return newCloner(value);

		return value;
    }

}
