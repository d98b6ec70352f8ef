/*
 * Immutable record of a graph node with start and end indices and a level, which SlotAllocator
 * stores per column and reads back.
 */
package norterex;

/**
 * Slot information.
 */
class Slot {
    private final GraphNode node;
    private final int startIndex;
    private final int endIndex;
    private final int level;

    /**
     * Only the node is checked for null; the indices are not validated against each other.
     */
    public Slot(GraphNode node, int startIndex, int endIndex, int level) {
        this.node = Checks.notNull(node);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.level = level;
    }

    public GraphNode getNode() {
        return node;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getLevel() {
        return level;
    }
}
