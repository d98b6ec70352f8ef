/*
 * Stores values under keys that are each wrapped in an IdentityKey, so lookups match by
 * IdentityKey's equality rather than the key's own. The map given to the second constructor is
 * used directly and not copied, so changes show up in both.
 */
package norterex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A {@linkplain Map} with {@linkplain IdentityKey} keys
 * and {@linkplain Object} values.
 */
public class WrappedKeyMap {
    private final Map map;

    public WrappedKeyMap() {
        this(new HashMap());
    }

    public WrappedKeyMap(Map map) {
        this.map = map;
    }

    public Object get(Object key) {
        return map.get(new IdentityKey(key));
    }

    public void put(Object key, Object value) {
        map.put(new IdentityKey(key), value);
    }

    public void clear() {
        map.clear();
    }

    /**
     * Unwraps each key into a new HashSet, so changing the result leaves the map alone. Two stored
     * keys that are equal by their own equals collapse into one entry.
     */
    public Set keys() {
        Set keys = map.keySet();
        Set result = new HashSet();

        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            IdentityKey n = (IdentityKey)it.next();
            result.add(n.getTarget());
        }
        return result;
    }
}
