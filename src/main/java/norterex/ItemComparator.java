/*
 * Ranks tree nodes by comparing the fixed priority of the given Prioritized, as the first operand,
 * against the priority of the node's block.
 */
package norterex;

final class ItemComparator implements Ranker {
    private final Prioritized sorter;

    public ItemComparator(Prioritized sorter) {
        this.sorter = sorter;
    }

    public int compare(AvlNode node) {
        // Any node that is not a BaseElement makes this cast throw ClassCastException.
        BaseElement item = (BaseElement) node;
        return CompareUtils.compareLongs(sorter.getPriority(),
                item.getBlock().getPriority());
    }
}
