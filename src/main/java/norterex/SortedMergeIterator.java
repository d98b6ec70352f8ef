package norterex;

import java.util.Iterator;

/**
 * Merges all items from 2 iterators which are assumed to be sorted by the given comparator in non-descending order.
 */
final class SortedMergeIterator {

    private final Iterator first;

    private final Iterator second;

    private final NodeOperations comparator;

    private SimpleTreeNode firstItem;

    private Object secondItem;

    private SimpleTreeNode nextFirst;

    private Object nextSecond;

    public SortedMergeIterator(Iterator first, Iterator second, NodeOperations comparator) {
        Checks.notNull(first);
        Checks.notNull(second);
        Checks.notNull(comparator);
        this.first = first;
        this.second = second;
        this.comparator = comparator;
    }

    public SimpleTreeNode getFirstItem() {
        return firstItem;
    }

    public Object getSecondItem() {
        return secondItem;
    }

    /**
     * Returns false only when both inputs are exhausted. Otherwise exactly one item, or a matching
     * pair, is exposed, and any unused lookahead is kept for the next call.
     */
    public boolean advance() {
        if (nextFirst == null) {
            nextFirst = first.hasNext() ? (SimpleTreeNode) first.next() : null;
        }
        firstItem = nextFirst;
        if (nextSecond == null) {
            nextSecond = second.hasNext() ? second.next() : null;
        }
        secondItem = nextSecond;
        if (firstItem == null && secondItem == null) {
            return false;
        }
        // Once one side is empty the other side's items are returned one per call.
        if (firstItem == null || secondItem == null) {
            /*
                All remaining items are contained in only one of the iterators. Process them one after another.
             */
            nextFirst = null;
            nextSecond = null;
            return true;
        }
        // A negative result means the first item sorts earlier, so only it is consumed and the
        // second item is kept for the next call.
        final int diff = this.comparator.indexOfChild(firstItem, secondItem);
        if (diff == 0) {
            // pre-fetch both iterators
            nextFirst = null;
            nextSecond = null;
        } else if (diff < 0) {
            // file exists only in first source
            secondItem = null;
            nextFirst = null;
        } else {
            // file exists only in second source
            firstItem = null;
            nextSecond = null;
        }
        return true;
    }
}
