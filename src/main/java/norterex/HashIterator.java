/*
 * Base iterator over the chains of a CustomHashSet. It walks buckets from the highest index down,
 * and each chain from head to tail. It records the set's modCount and throws
 * ConcurrentModificationException if the set changes other than through this iterator's remove.
 * Subclasses call advance to get the next chain node and choose what to return from it.
 */
package norterex;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class HashIterator implements Iterator {
    private HashChainNode nextEntry;
    private int expectedModCount;
    private int index;
    private HashChainNode lastReturned;
    final CustomHashSet map;

    /**
     * Finds the highest non-empty bucket. For an empty set the search is skipped and nextEntry
     * stays null, so hasNext is false at once.
     */
    HashIterator(CustomHashSet map) {
        this.map = map;
        this.expectedModCount = map.modCount;
        int i = map.buckets.length;
        HashChainNode n = null;
        if (map.count != 0) {
            while (i-- > 0) {
                n = map.buckets[i];
                if (n != null) {
                    break;
                }
            }
        }

        this.nextEntry = n;
        this.index = i;
    }

    public boolean hasNext() {
        return this.nextEntry != null;
    }

    protected HashChainNode advance() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            HashChainNode e = this.nextEntry;
            if (e == null) {
                throw new NoSuchElementException();
            } else {
                HashChainNode n = e.next;

                int i;
                // When a chain ends, this steps down to the next non-empty bucket and stops with n
                // null once bucket 0 has been checked. Example: index 3 with buckets 2 and 1 empty
                // ends at bucket 0.
                for (i = this.index; n == null && i > 0; n = this.map.buckets[i]) {
                    --i;
                }

                this.index = i;
                this.nextEntry = n;
                return this.lastReturned = e;
            }
        }
    }

    /**
     * Removes the last returned key through the set and picks up the new modCount, so iteration
     * can continue. A second call before advance throws IllegalStateException.
     */
    public void remove() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            Object key = this.lastReturned.key;
            this.lastReturned = null;
            this.map.removeEntry(key);
            this.expectedModCount = this.map.modCount;
        }
    }
}
