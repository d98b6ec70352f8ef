package norterex;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A hash set that uses an {@link ObjectMatcher} to decide whether two elements are the same, so
 * it can work by identity or by equals. <code>null</code> is allowed as an element.
 */
public class CustomHashSet extends AbstractSet {

    /**
     * Stands in for <code>null</code> elements internally.
     */
    private static final Object NULL_KEY = new Object();

    private final ObjectMatcher matcher;
    private final float loadFactor;

    /**
     * The buckets, resized as necessary. The length is always a power of two.
     */
    HashChainNode[] buckets;

    /**
     * The number of elements in this set.
     */
    int count;

    /**
     * The number of structural modifications, checked by the iterators.
     */
    volatile int modCount;

    private int threshold;

    /**
     * Compares elements by equals.
     */
    public CustomHashSet() {
        this(ObjectMatcher.nullSafeMatcher);
    }

    public CustomHashSet(final ObjectMatcher matcher) {
        Checks.notNull(matcher);
        this.matcher = matcher;
        loadFactor = 0.75f;
        threshold = 12;
        buckets = new HashChainNode[16];
    }

    @Override
    public Iterator iterator() {
        return new HashIterator(this) {
            public Object next() {
                return advance().getKey();
            }
        };
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public boolean contains(final Object o) {
        final Object k = maskNull(o);
        final int hash = hash(k);
        for (HashChainNode e = buckets[indexFor(hash, buckets.length)]; e != null; e = e.next) {
            if (e.hash == hash && matcher.matches(k, e.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean add(final Object o) {
        final Object k = maskNull(o);
        final int hash = hash(k);
        final int i = indexFor(hash, buckets.length);
        for (HashChainNode e = buckets[i]; e != null; e = e.next) {
            if (e.hash == hash && matcher.matches(k, e.key)) {
                return false;
            }
        }
        modCount++;
        // New entries go in at the head of the chain.
        buckets[i] = new HashChainNode(hash, k, o, buckets[i]);
        if (++count > threshold) {
            resize(2 * buckets.length);
        }
        return true;
    }

    @Override
    public boolean remove(final Object o) {
        return removeEntry(o) != null;
    }

    @Override
    public void clear() {
        modCount++;
        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = null;
        }
        count = 0;
    }

    /**
     * Unlinks and returns the entry for the element, or <code>null</code> if there is none. The
     * element may be given masked or unmasked.
     */
    HashChainNode removeEntry(final Object key) {
        final Object k = maskNull(key);
        final int hash = hash(k);
        final int i = indexFor(hash, buckets.length);
        HashChainNode prev = null;
        for (HashChainNode e = buckets[i]; e != null; e = e.next) {
            if (e.hash == hash && matcher.matches(k, e.key)) {
                modCount++;
                count--;
                if (prev == null) {
                    buckets[i] = e.next;
                } else {
                    prev.next = e.next;
                }
                return e;
            }
            prev = e;
        }
        return null;
    }

    /**
     * Rehashes the entries into a new table of the given power-of-two capacity.
     */
    private void resize(final int newCapacity) {
        if (buckets.length == 1073741824) {
            threshold = Integer.MAX_VALUE;
            return;
        }
        final HashChainNode[] newBuckets = new HashChainNode[newCapacity];
        for (int j = 0; j < buckets.length; j++) {
            HashChainNode e = buckets[j];
            buckets[j] = null;
            while (e != null) {
                final HashChainNode next = e.next;
                final int i = indexFor(e.hash, newCapacity);
                e.next = newBuckets[i];
                newBuckets[i] = e;
                e = next;
            }
        }
        buckets = newBuckets;
        threshold = (int) (newCapacity * loadFactor);
    }

    /**
     * Returns the internal representation for a null element.
     */
    private static Object maskNull(final Object key) {
        return key != null ? key : NULL_KEY;
    }

    /**
     * Returns the element represented by the specified internal representation.
     */
    static Object unmaskNull(final Object key) {
        return key != NULL_KEY ? key : null;
    }

    /**
     * Spreads the high bits of the hash code into the low bits used by indexFor.
     */
    private static int hash(final Object x) {
        int h = x.hashCode();
        h += ~(h << 9);
        h ^= (h >>> 14);
        h += (h << 4);
        h ^= (h >>> 10);
        return h;
    }

    private static int indexFor(final int h, final int length) {
        return h & (length - 1);
    }
}
