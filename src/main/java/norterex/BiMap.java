package norterex;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A bi-directional map.
 *
 */
public class BiMap implements Map {
	private final Map forward = new HashMap();
	private final Map backward = new HashMap();

	/**
	 * Removes a value from both maps.
	 *
	 * @param value the value to remove
	 * @return the key that was mapped to the value, or <code>null</code> if there is none
	 */
	public Object removeBidi(Object value) {
		// Null is rejected since null keys and values are never stored.
		Checks.notNull(value);

		Object key = backward.get(value);
		Object removedValue = forward.remove(key);
		// The removed forward value must match, unless the value was absent.
		Checks.check(!backward.containsKey(value) || value.equals(removedValue));
		Object rtnval = backward.remove(value);
		Checks.check(key == null || !forward.containsKey(key) || key.equals(rtnval));
		// Returns the key that was mapped to the value, or null.
		return rtnval;
	}

	/**
	 * Gets the key for a value.
	 *
	 * @param value the value to look up
	 * @return the key for the value, or <code>null</code> if the value is not contained in the map
	 */
	public Object getKeyForValue(Object value) {
		 return backward.get(value);
	}

	public int size() {
		return forward.size();
	}

	public boolean isEmpty() {
		return forward.isEmpty();
	}

	public boolean containsKey(Object key) {
		return forward.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return backward.containsKey(value);
	}

	public Object get(Object key) {
		return forward.get(key);
	}

	public Object put(Object key, Object value) {
		Checks.notNull(key);
		Checks.notNull(value);

		// Keeps the mapping one-to-one: the key's old value and the value's old key are dropped
		// before the pair is added; for a=1 and b=2, put(a,2) leaves only a=2.
		Object oldValue = forward.get(key);
		Object oldKey = backward.get(value);
		backward.remove(oldValue);
		forward.remove(oldKey);
		backward.put(value, key);
		return forward.put(key, value);
	}

	public Object remove(Object key) {
		Checks.notNull(key);

		Object value = forward.get(key);
		Object removedKey = backward.remove(value);
		// Consistency checks confirm both maps held the same pair before removal.
		Checks.check(!forward.containsKey(key) || key.equals(removedKey));
		Object rtnval = forward.remove(key);
		Checks.check(value == null || !backward.containsKey(value) || value.equals(rtnval));
		return rtnval;
	}

	public void putAll(Map t) {
		for (Iterator i=t.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			put(key, t.get(key));
		}
	}

	public void clear() {
		forward.clear();
		backward.clear();
	}

	public Set keySet() {
		// Read-only views, since changes through them would bypass the backward map.
		return Collections.unmodifiableSet(forward.keySet());
	}

	public Collection values() {
		return Collections.unmodifiableCollection(forward.values());
	}

	public Set entrySet() {
		return Collections.unmodifiableSet(forward.entrySet());
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hash use only the forward map, so this equals any map with the same
		// entries.
		return forward.equals(o);
	}

	@Override
	public int hashCode() {
		return forward.hashCode();
	}

	@Override
	public String toString() {
		return forward.toString() + " --- " + backward.toString();
	}
}
