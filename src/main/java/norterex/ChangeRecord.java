package norterex;

/**
 * One list edit recorded by EditHistory so it can be undone: kind 0 is an insertion at index,
 * kind 1 a replacement at index of the node previous.
 */
final class ChangeRecord {
    final int index;
    final int kind;
    final GraphNode previous;

    ChangeRecord(int index, int kind, GraphNode previous) {
        this.index = index;
        this.kind = kind;
        this.previous = previous;
    }
}
