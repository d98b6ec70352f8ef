package norterex;

import java.util.Comparator;

class StateComparator implements Comparator {
    final KeyedEntry key;

    StateComparator(KeyedEntry key) {
        this.key = key;
    }

    /**
     * Compares the item names with nulls last. Each item's local path must not be null.
     */
    public int compareItems(RepositoryContext5 item1, RepositoryContext5 item2) {
        // compare by name
        return CompareUtils.compareNullsLast((Comparable) item1.getLocalInfo().getName(), (Comparable) item2.getLocalInfo().getName());
    }

    public int compare(Object o1, Object o2) {
        return compareItems((RepositoryContext5) o1, (RepositoryContext5) o2);
    }
}
