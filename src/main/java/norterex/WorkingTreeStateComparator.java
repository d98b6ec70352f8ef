/*
 * Column renderer for working-tree status. Its text is the status's toString, and sorting compares
 * the statuses reached from item to repository to work tree to type. A null link anywhere in that
 * chain gives a null status and no text.
 */
package norterex;

final class WorkingTreeStateComparator extends NoIconRenderer {
    public WorkingTreeStateComparator() {
        super("Working Tree State");
    }


    protected String describe(Context5 item) {
        FileStatus2 state = getState(item);
        return state != null ? state.toString() : null;
    }

    /**
     * Presence is compared first, with the sign negated. When that ties and state1 exists, the
     * ordinals decide, and signedBy applies the descending flag last.
     */
    public int compareStates(Context5 item1, Context5 item2, boolean descending) {
        FileStatus2 state1 = getState(item1);
        FileStatus2 state2 = getState(item2);
        // compare by presence first, then by the states' order
        int i = -CompareUtils.compareNullness(state1, state2);
        if (i == 0) {
            if (state1 != null) {
                i = CompareUtils.compareNullsLast(state1.getOrdinal(), state2.getOrdinal());
            }
        }
        return CompareUtils.signedBy(i, descending);
    }

    /**
     * Each null along the chain returns null instead of throwing, so an item without a repository
     * or work tree is treated as having no status.
     */
    private FileStatus2 getState(Context5 item) {
        if (item == null) {
            return null;
        }
        IndexWorkTreeStatus st = item.getRepository();
        if (st == null) {
            return null;
        }
        TypeHolder branch = st.getWorkTree();
        if (branch == null) {
            return null;
        }
        return branch.getType();
    }

    @Override
    protected String toText(Object value) {
        Context5 item = (Context5) value;
        return describe(item);
    }

    public int compareValues(Object o1, Object o2, boolean descending) {
        Context5 item1 = (Context5) o1;
        Context5 item2 = (Context5) o2;
        return compareStates(item1, item2, descending);
    }
}
