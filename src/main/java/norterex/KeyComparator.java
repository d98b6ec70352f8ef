/*
 * Orders KeyedEntry objects by their keys through CompareUtils.compareNullsLast; both the entries
 * and their keys are cast, so other types throw ClassCastException.
 */
package norterex;

import java.util.Comparator;

class KeyComparator implements Comparator {
    final KeyedEntry key;

    KeyComparator(KeyedEntry key) {
        this.key = key;
    }

    public int compareKeys(KeyedEntry o1, KeyedEntry o2) {
        return CompareUtils.compareNullsLast((Comparable) o1.getKey(), (Comparable) o2.getKey());
    }

    public int compare(Object o1, Object o2) {
        return compareKeys((KeyedEntry) o1, (KeyedEntry) o2);
    }
}
