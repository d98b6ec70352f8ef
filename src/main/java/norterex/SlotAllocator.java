/*
 * Assigns each placed node a slot index in an EditHistory, preferring the parent's slot, then a
 * neighbour of it, then the first slot without a conflict, and links every conflicting slot to the
 * chosen one by successor edges. Calls to place must come with non-decreasing startIndex. remove
 * pops entries through popUntil and resets lastIndex to the last remaining start index, or to -1
 * when none remain.
 */
package norterex;

import java.util.Collection;
import java.util.Set;

/**
 * Does slot allocation job.
 */
class SlotAllocator {
    private final EditHistory list;
    /**
     * Start index of the latest placement, or -1 when there is none.
     */
    private int lastIndex=-1;

    public SlotAllocator() {
        this.list=new EditHistory();
    }

    public GraphNode place(ProjectTreeNode node, int startIndex, int endIndex, GraphNode parent, boolean parentInRange) {
        list.push(node);

        // Start indexes must not go backwards; for example, 5 after 7 fails this check.
        Checks.check(startIndex >= this.lastIndex);
        this.lastIndex=startIndex;

        int index=-1;
        if (parent!=null && parentInRange)
            index=findExisting(parent, startIndex);
        if (index == -1 && parent != null)
            index=tryReuse(parent, node, startIndex);
        if (index == -1)
            index=findSlot(node, startIndex);

        GraphNode slot=list.get(index);
        Slot metadata=list.lookup(slot);

        // Conflicting slots before index become predecessors of the chosen slot and those after it
        // become successors, so every edge added here points from a lower index to a higher one.
        if (index > 0) {
            for (int i=index - 1; i >= 0; i--) {
                if (isConflict(i, startIndex)) {
                    Checks.check(slot != list.get(i));
                    list.get(i).addSuccessor(slot);
                }
            }
        }

        if (index < list.size() - 1) {
            for (int i=index + 1; i < list.size(); i++) {
                if (isConflict(i, startIndex)) {
                    Checks.check(slot != list.get(i));
                    slot.addSuccessor(list.get(i));
                }
            }
        }

        // The slot's level, which the conflict checks read, holds the larger of its current depth
        // and endIndex.
        int level=Math.max(slot.getRight(), endIndex);
        // Keeps the slot's original node and start index and records endIndex as its new end.
        list.replace(node, slot, new Slot(metadata.getNode(), metadata.getStartIndex(), endIndex, level));

        return slot;
    }

    public Set remove(Collection pinnedNodes) {
        Set visibleNodes=list.popUntil(pinnedNodes);

        int size=list.size();
        if (size - 1 >= 0) {
            this.lastIndex=list.lookup(list.get(size - 1)).getStartIndex();
        }
        else {
            this.lastIndex=-1;
        }

        return visibleNodes;
    }

    /**
     * A slot conflicts when its level is at or beyond startIndex; level 4, for example, conflicts
     * with start 4 but not with start 5.
     */
    private boolean isConflict(int index, int startIndex) {
        GraphNode node=this.list.get(index);
        Slot metadata=this.list.lookup(node);
        return metadata.getLevel() >= startIndex;
    }

    private int findExisting(GraphNode parent, int startIndex) {
        int index=this.list.indexOf(parent);
        if (index == -1)
            return -1;
        if (isConflict(index, startIndex))
            return -1;
        return index;
    }

    /**
     * Tries the parent's slot, then the slot before it, then the slot after it, inserting with
     * false; when all three conflict, it inserts at index + 1 with true.
     */
    private int tryReuse(GraphNode parent, ProjectTreeNode current, int startIndex) {
        int index=this.list.indexOf(parent);

        if (index == -1)
            return -1;

        if (!isConflict(index, startIndex)) {
            this.list.insert(index, current, startIndex, false);
            return index;
        }
        if (index > 0 && !isConflict(index - 1, startIndex)) {
            this.list.insert(index - 1, current, startIndex, false);
            return index - 1;
        }
        if (index < this.list.size() - 1 && !isConflict(index + 1, startIndex)) {
            this.list.insert(index + 1, current, startIndex, false);
            return index + 1;
        }
        this.list.insert(index + 1, current, startIndex, true);
        return index + 1;
    }

    /**
     * Takes the first slot from 0 that does not conflict; if every slot conflicts, for example all
     * three of a size-3 list, it inserts at index 3 with true.
     */
    private int findSlot(ProjectTreeNode current, int startIndex) {
        int index=0;
        while (index < this.list.size() && isConflict(index, startIndex)) {
            index++;
        }
        if (index == this.list.size())
            this.list.insert(this.list.size(), current, startIndex, true);
        else
            this.list.insert(index, current, startIndex, false);
        return index;
    }
}
