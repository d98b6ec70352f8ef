package norterex;

import java.util.Comparator;

class StateComparator implements Comparator {
    final KeyedEntry key;

    StateComparator(KeyedEntry key) {
        this.key = key;
    }

    /**
     * Compares the entry states with nulls last. Each item's entry must not be null.
     */
    public int compareItems(Context5 item1, Context5 item2) {
        // compare by state
        return CompareUtils.compareNullsLast((Comparable) item1.getEntry().getState(), (Comparable) item2.getEntry().getState());
    }

    public int compare(Object o1, Object o2) {
        return compareItems((Context5) o1, (Context5) o2);
    }
}
