package norterex;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** A map implementation that uses a strategy to compare keys for
    equivalence. The strategy enables use of either identity or equals
    as comparison, but also using custom built algorithms.
    @see ObjectMatcher
 */
public class StrategyHashMap implements Map {

    /** Stands in for <code>null</code> keys internally.
     */
    private static final Object NULL_KEY = new Object();
    private final float loadFactor;
    private final ObjectMatcher keyEquivalence;
    /** The table, resized as necessary. Length MUST always be a power
        of two.
     */
    MapNode[] table;
    /** The number of key-value mappings contained in this map.
     */
    int size;
    /** The next size value at which to resize (capacity * load
        factor).
     */
    private int threshold;
    /** The number of times this map has been structurally
        modified. Structural modifications are those that change the
        number of mappings in the map.
     */
    volatile int modCount;
    /** Cache of set view returned. The view is lazily created and
        then cached.
     */
    private volatile Set keySetView;
    /** Cache of collection view returned. The view is lazily created
        and then cached.
     */
    private volatile Collection valuesView;

    public static Map newStrategyMap() {
        return new StrategyHashMap(ObjectMatcher.defaultMatcher);
    }

    public static Map newDefaultMap() {
        return new StrategyHashMap(ObjectMatcher.nullSafeMatcher);
    }

    /** Uses ObjectMatcher.nullSafeMatcher as comparator.
     */
    public StrategyHashMap() {
        this(ObjectMatcher.nullSafeMatcher);
    }

    public StrategyHashMap(final ObjectMatcher keyEquivalence) {
        Checks.notNull(keyEquivalence);
        this.keyEquivalence = keyEquivalence;
        loadFactor = 0.75f;
        threshold = 12;
        table = new MapNode[16];
    }

    /** {@inheritDoc} (<code>null</code> keys and values are allowed.)
     */
    public Object put(final Object key, final Object value) {
        // Null keys are stored as NULL_KEY, so a null key can be hashed and matched like any other
        // key.
        final Object k = maskNull(key);
        final int hash = hash(k);
        final int i = indexFor(hash, table.length);

        for (MapNode e = table[i]; e != null; e = e.next) {
            // Comparing cached hashes first skips the strategy call for most entries in the chain.
            // Matching keys must also hash alike, or they land in different buckets.
            if ((e.hash == hash) && keysEqual(k, e.key)) {
                // Update entry
                final Object oldValue = e.value;
                e.value = value;
                return oldValue;
            }
        }
        // Insert new entry
        modCount++;
        // The new entry goes in at the head of the chain, so inserting costs the same whatever the
        // chain length.
        table[i] = new MapNode(hash, k, value, table[i]);
        ++size;
        // The threshold is tested after the insert. With 16 slots and threshold 12, the 13th
        // mapping doubles the table to 32.
        if (size > threshold) {
            resize(2 * table.length);
        }
        return null;
    }

    public void putAll(final Map m) {
        final int dataSize = m.size();
        if (dataSize == 0) {
            return;
        }

        if (dataSize > threshold) {
            // This sizes the table so the incoming mappings alone stay under the load factor. For
            // 100 mappings: 100 / 0.75 + 1 = 134, so the capacity doubles from 16 up to 256.
            int numKeysToBeAdded = (int) ((dataSize / loadFactor) + 1);
            // The target is capped at 2^30, the largest power of two an int table length can take,
            // so the doubling loop below cannot overflow.
            if (numKeysToBeAdded > 1073741824) {
                numKeysToBeAdded = 1073741824;
            }

            // Expand the map if the number of mappings to be added
            // is greater than our threshold.
            int newCapacity = table.length;
            // Doubling from a power of two keeps the capacity a power of two, as indexFor
            // requires.
            while (newCapacity < numKeysToBeAdded) {
                newCapacity <<= 1;
            }
            if (newCapacity > table.length) {
                resize(newCapacity);
            }
        }
        for (Iterator i = m.entrySet().iterator(); i.hasNext();) {
            final Map.Entry e = (Map.Entry) i.next();
            put(e.getKey(), e.getValue());
        }
    }

    /** Rehashes the contents of this map into a new array with a
        larger capacity. This method is called automatically when the
        number of keys in this map exceeds its threshold.

        If current capacity is the maximum capacity (1073741824), this
        method does not resize the map, but sets threshold to
        Integer.MAX_VALUE. This has the effect of preventing future calls.

        @param newCapacity the new capacity, MUST be a power of two;
        must be greater than current capacity unless current capacity
        is the maximum capacity (in which case value is irrelevant).
     */
    private void resize(final int newCapacity) {
        // At the maximum capacity the threshold becomes Integer.MAX_VALUE, so put never asks to
        // grow again.
        if (table.length == 1073741824) {
            threshold = Integer.MAX_VALUE;
            return;
        }

        final MapNode[] newTable = new MapNode[newCapacity];
        transfer(table, newTable);
        table = newTable;
        threshold = (int) (newCapacity * loadFactor);
    }

    /** Transfers all entries from src to dest tables
     */
    private static void transfer(final MapNode[] src,
            final MapNode[] dest) {
        final int newCapacity = dest.length;
        for (int j = 0; j < src.length; j++) {
            MapNode e = src[j];
            if (e != null) {
                // Each old slot is cleared as it is emptied, so no entry stays reachable from the
                // old table.
                src[j] = null;
                do {
                    final MapNode next = e.next;
                    final int i = indexFor(e.hash, newCapacity);
                    // Entries are relinked into the new table, not copied. This reverses the order
                    // within a chain, which lookups do not depend on.
                    e.next = dest[i];
                    dest[i] = e;
                    e = next;
                } while (e != null);
            }
        }
    }

    public Object remove(final Object key) {
        // findEntry unlinks the entry it finds, so this lookup is also the removal.
        final MapNode e = removeEntryForKey(key);
        return e != null ? e.value : null;
    }

    /** Unlinks and returns the entry for the key, or <code>null</code>
        if there is none.
     */
    MapNode removeEntryForKey(final Object key) {
        final Object k = maskNull(key);
        final int hash = hash(k);
        final int i = indexFor(hash, table.length);
        MapNode prev = table[i];
        MapNode e = prev;

        while (e != null) {
            final MapNode next = e.next;
            if ((e.hash == hash) && keysEqual(k, e.key)) {
                modCount++;
                size--;
                // When the match is the head of its chain, the table slot itself must be
                // re-pointed.
                if (prev == e) {
                    table[i] = next;
                } else {
                    prev.next = next;
                }
                return e;
            }
            prev = e;
            e = next;
        }
        // At this point e is always null, meaning no entry matched.
        return e;
    }

    public void clear() {
        modCount++;
        for (int i = 0; i < table.length; i++) {
            table[i] = null;
        }
        size = 0;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Object get(final Object key) {
        final MapNode e = getEntry(key);
        return e != null ? e.value : null;
    }

    public boolean containsKey(final Object key) {
        return getEntry(key) != null;
    }

    /** Returns true if this map maps one or more keys to the
        specified value.
        @param value
        value whose presence in this map is to be tested.
        @return true if this map maps one or more keys to the
        specified value.
     */
    public boolean containsValue(final Object value) {
        // Values are compared with equals, not with the key strategy. The null case is handled
        // separately so equals is never called on null.
        if (value != null) {
            final Object nonNullValue = value;
            final MapNode[] tab = table;
            for (int i = 0; i < tab.length; i++) {
                for (MapNode e = tab[i]; e != null; e = e.next) {
                    if (nonNullValue.equals(e.value)) {
                        return true;
                    }
                }
            }
        } else {
            final MapNode[] tab = table;
            for (int i = 0; i < tab.length; i++) {
                for (MapNode e = tab[i]; e != null; e = e.next) {
                    if (e.value == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Set keySet() {
        return (keySetView == null) ? (keySetView = new MapKeySetView(this))
                                    : keySetView;
    }

    public Set entrySet() {
        // toString iterates entrySet, so calling toString always throws this exception.
        throw new UnsupportedOperationException();
    }

    public Collection values() {
        return (valuesView == null) ? (valuesView = new ValueCollection(this))
                                    : valuesView;
    }

    /** {@inheritDoc} The entries are formatted like in
        java.util.AbstractMap.
     */
    @Override public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        boolean first = true;
        for (final Iterator i = entrySet().iterator(); i.hasNext();) {
            final Map.Entry e = (Map.Entry) i.next();
            final Object key = e.getKey();
            final Object value = e.getValue();
            if (!first) {
                sb.append(", ");
            }
            // The map is shown as "(this Map)" when it contains itself, so printing does not
            // recurse without end.
            sb.append(key == this ? "(this Map)" : key)
                    .append("=")
                    .append(value == this ? "(this Map)" : value);
            first = false;
        }
        sb.append("}");
        return sb.toString();
    }

    private MapNode getEntry(final Object key) {
        final Object k = maskNull(key);
        final int hash = hash(k);
        final int i = indexFor(hash, table.length);
        MapNode e = table[i];
        while (true) {
            if (e == null) {
                return e;
            }
            if ((e.hash == hash) && keysEqual(k, e.key)) {
                return e;
            }
            e = e.next;
        }
    }

    /**
     * Every key comparison goes through the strategy, so identity maps and equals maps share all
     * the code above.
     */
    private boolean keysEqual(final Object k1, final Object k2) {
        return keyEquivalence.matches(k1, k2);
    }

    /** Returns internal representation for null key.
     */
    private static Object maskNull(final Object key) {
        return (key != null) ? key
                             : NULL_KEY;
    }

    /** Returns key represented by specified internal representation.
     */
    static Object unmaskNull(final Object key) {
        return (key != NULL_KEY) ? key
                                 : null;
    }

    /** Applies a supplemental hash function to a given hashCode,
        which defends against poor quality hash functions.  This is
        critical because _this_ hash table uses power-of-two length
        hash tables, that otherwise encounter collisions for
        hashCodes that do not differ in lower bits.
     */
    private static int hash(final Object x) {
        // The shifts spread the high bits into the low bits. indexFor keeps only the low bits, so
        // without this, hash codes that differ only in high bits would collide.
        int h = x.hashCode();
        h += ~(h << 9);
        h ^= (h >>> 14);
        h += (h << 4);
        h ^= (h >>> 10);
        return h;
    }

    /** Returns index for hash code h.
     */
    private static int indexFor(final int h,
            final int length) {
        // With a power-of-two length, this mask equals a non-negative modulo. For length 16, a
        // hash of -1 maps to slot 15.
        return h & (length - 1);
    }
}
