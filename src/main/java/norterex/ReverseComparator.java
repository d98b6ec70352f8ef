package norterex;

import java.util.Comparator;

/**
 * Comparator for sorting in reverse order.
 */
class ReverseComparator implements Comparator {
    final ReferenceTree context;

    /**
     * Creates new comparator.
     */
    ReverseComparator(ReferenceTree definition) {
        super();
        this.context = definition;
    }

    /**
     * Compares two instances by their lanes in reverse order.
     *
     * @param res1 first instance
     * @param res2 second instance
     * @return the negated result of comparing the lanes
     */
    public int compareValues(CommitGraphIcon res1, CommitGraphIcon res2) {
        // Negated so that higher lanes sort first.
        return -CompareUtils.compareLongs(res1.getLane(), res2.getLane());
    }

    public int compare(Object value1, Object value2) {
        return this.compareValues((CommitGraphIcon)value1, (CommitGraphIcon)value2);
    }
}
