/*
 * Comparator that orders key-stroke bindings by their action's name. compare casts both arguments
 * to KeyStrokeBinding and delegates to compareEntries, which places null names last.
 */
package norterex;

import java.util.Comparator;

class EntryComparator implements Comparator {

    final KeyStrokeMappingConfig entries;

    EntryComparator(KeyStrokeMappingConfig entries) {
        this.entries = entries;
    }

    /**
     * Orders bindings by their action's name, with null names placed last.
     */
    public int compareEntries(KeyStrokeBinding a, KeyStrokeBinding b) {
        return CompareUtils.compareNullsLast(
            (Comparable) a.getAction().getName(),
            (Comparable) b.getAction().getName());
    }

    public int compare(Object o1, Object o2) {
        // Passing an argument that is not a KeyStrokeBinding throws ClassCastException.
        return compareEntries((KeyStrokeBinding) o1, (KeyStrokeBinding) o2);
    }

}
