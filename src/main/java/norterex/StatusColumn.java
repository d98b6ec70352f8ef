package norterex;

/**
 * File table column showing and sorting by the index state of a path; the working tree state has
 * its own column (WorkingTreeStateComparator).
 */
final class StatusColumn extends NoIconRenderer {
    public StatusColumn() {
        super("Index State");
    }

    /**
     * Items without an index state sort after items with one. Two present states are compared by
     * ordinal, and the result is then inverted when descending.
     */
    public int compareStates(Context5 item1, Context5 item2, boolean descending) {
        ChangeStatus state1 = getState(item1);
        ChangeStatus state2 = getState(item2);
        int i = -CompareUtils.compareNullness(state1, state2);
        if (i == 0) {
            if (state1 != null) {
                i = CompareUtils.compareLongs(state1.ordinal(), state2.ordinal());
            }
        }
        return CompareUtils.signedBy(i, descending);
    }

    /**
     * Returns null when any link in the chain from item to index type is null.
     */
    private ChangeStatus getState(Context5 item) {
        if (item == null) {
            return null;
        }
        IndexWorkTreeStatus st = item.getRepository();
        if (st == null) {
            return null;
        }
        TreeEntry2 entry = st.getIndex();
        if (entry == null) {
            return null;
        }
        return entry.getType();
    }

    @Override
    protected String toText(Object value) {
        ChangeStatus state = getState((Context5) value);
        return state != null ? state.toString() : null;
    }

    public int compareValues(Object o1, Object o2, boolean descending) {
        return compareStates((Context5) o1, (Context5) o2, descending);
    }
}
