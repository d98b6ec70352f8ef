package norterex;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map for holding multiple values per key.
 */
public final class MultiValueMap {

    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * mapping from key to a single value or a Set of values.
     */
    private final Map map;


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     */
    public MultiValueMap() {
        super();

        this.map = new HashMap();
    }


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Adds a new value for a key. If the value has already been added,
     * nothing happens.
     *
     * @param key   the key to add the value for
     * @param value the value to add
     * @return whether the added value was not in this map before
     */
    public boolean addValue(Object key, Object value) {

        // Each key stores either a single value or a ListBackedSet once it has two or more
        // values; a missing key means no values.
        Object stored = this.map.get(key);
        if (stored == null) {
            // The first value is stored bare, with no set around it.
            this.map.put(key, value);
            return true;
        }

        if (stored instanceof ListBackedSet) {
            return ((ListBackedSet)stored).add(value);
        }

        // The second value turns the entry into a set; a duplicate leaves a one-element set.
        ListBackedSet values = new ListBackedSet();
        values.add(stored);
        values.add(value);

        this.map.put(key, values);

        // Reports false when the value equals the single value already stored.
        return !stored.equals(value);
    }

    /**
     * Removes a value for a key. If the value is not one of the values of the key,
     * nothing happens.
     *
     * @param key   the key to remove the value for
     * @param value the value to removed
     * @return whether the removed value was in this map before
     */
    public boolean removeValue(Object key, Object value) {

        Object stored = this.map.get(key);
        if (stored == null) {
            return false;
        }

        if (stored instanceof ListBackedSet) {
            // Removal from a set never removes the key, so a key can remain with an empty set.
            return ((ListBackedSet)stored).remove(value);
        }

        if (stored.equals(value)) {
            this.map.remove(key);
            return true;
        }

        return false;
    }

    /**
     * Returns the values stored for a key.
     *
     * @param key the key to get the values of
     * @return an unmodifiable set with the stored values, never {@code null}
     */
    public Set getValues(Object key) {

        Object stored = this.map.get(key);
        if (stored == null) {
            return Collections.emptySet();
        }

        if (stored instanceof ListBackedSet) {
            // The view tracks later changes made to the stored set.
            return Collections.unmodifiableSet((Set)stored);
        }

        // A single value is wrapped in a new one-element set.
        ListBackedSet result = new ListBackedSet();
        result.add(stored);

        return Collections.unmodifiableSet(result);
    }

    /**
     * Removes all values for a key.
     *
     * @param key the key to remove
     * @return the previous values associated with the key or {@code null}
     * if this map did not contain the key
     */
    public Object removeKey(Object key) {
        // The result is either a single value or a ListBackedSet, not always a set.
        return this.map.remove(key);
    }

    /**
     * Returns the set of the keys stored in this map.
     *
     * @return the set of the keys stored in this map
     */
    public Set keys() {
        // This is the live key set, so changes to it change the map.
        return this.map.keySet();
    }

    /**
     * See {@code Object#toString()}.
     *
     * @return the string representation of this instance
     */
    public String toString() {
        return this.map.toString();
    }
}
