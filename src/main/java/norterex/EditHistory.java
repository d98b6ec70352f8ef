/*
 * Records a stack of open project-tree items, each with at most one graph-node insertion or
 * replacement and one saved slot, so popping items undoes their edits in reverse order. push opens
 * a level, insert and replace record edits for the top level only, and popUntil unwinds levels
 * from the top. The node list, the slot index and four per-level lists are shared state that
 * popUntil restores together.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class EditHistory {
    /**
     * Ordered graph nodes that get, size and indexOf read; insert and popUntil change it.
     */
    private final List items;
    private final Set membership;
    /**
     * Open items, newest last; nodes, oldValues and changes hold one entry per level at the same
     * positions.
     */
    private final List stack;
    /**
     * Current slot of each node, keyed by node.
     */
    private final Map nodeIndex = new HashMap();
    private final List oldValues;
    private final List nodes;
    private final List changes;

    public EditHistory() {
        this.items = new ArrayList();
        this.nodes = new ArrayList();
        this.oldValues = new ArrayList();
        this.changes = new ArrayList();
        this.membership = new HashSet();
        this.stack = new ArrayList();
    }

    public void push(ProjectTreeNode item) {
        // Pushing an item already on the stack fails the check.
        Checks.check(this.membership.add(item));
        this.stack.add(item);
        // Null means that level has no edit recorded yet.
        this.nodes.add((Object) null);
        this.oldValues.add((Object) null);
        this.changes.add((Object) null);
    }

    public void insert(int index, ProjectTreeNode item, int slot, boolean append) {
        int top = this.stack.size() - 1;
        // Only the top item may insert; its new node is stored for that level so popUntil can
        // detach it.
        Checks.check(item == this.stack.get(top));
        GraphNode node = new GraphNode(item, this);
        this.nodeIndex.put(node, new Slot(node, slot, -1, -1));
        this.nodes.set(top, node);
        // Change kind 0 records an insertion, kind 1 a replacement of the previous node.
        if(append) {
            this.items.add(index, node);
            this.changes.set(top, new ChangeRecord(index, 0, node));
        } else {
            // The replaced node is kept so popUntil can put it back at the same index.
            GraphNode previous = (GraphNode) this.items.get(index);
            this.items.set(index, node);
            this.changes.set(top, new ChangeRecord(index, 1, previous));
        }

    }

    public GraphNode get(int index) {
        return (GraphNode) this.items.get(index);
    }

    public int size() {
        return this.items.size();
    }

    public Slot lookup(GraphNode node) {
        return (Slot) this.nodeIndex.get(node);
    }

    /**
     * Only the first earlier slot recorded for the top item is restored; a later replace
     * keeps it.
     */
    public void replace(Object item, GraphNode node, Slot replacement) {
        Checks.check(item == this.stack.get(this.stack.size() - 1));
        Checks.check(this.items.contains(node));
        Checks.check(replacement.getNode() == node);
        Slot previous = (Slot) this.nodeIndex.get(node);
        if(previous != null && this.oldValues.get(this.stack.size() - 1) == null) {
            this.oldValues.set(this.stack.size() - 1, previous);
        }

        this.nodeIndex.put(node, replacement);
    }

    public int indexOf(GraphNode node) {
        return this.items.indexOf(node);
    }

    /**
     * Items not on the stack are ignored; if none are on it, nothing is popped and the set is
     * empty.
     */
    public Set popUntil(Collection item) {
        Set rest = new HashSet(item);
        rest.retainAll(this.membership);
        Set result = new HashSet();

        // Levels above the requested items are popped too, for example stack A, B, C with popUntil
        // of B pops C then B and returns both.
        for(int i = this.stack.size() - 1; rest.size() > 0; --i) {
            ProjectTreeNode current = (ProjectTreeNode) this.stack.remove(i);
            Checks.check(this.membership.remove(current));
            result.add(current);
            rest.remove(current);
            Slot previous = (Slot) this.oldValues.remove(i);
            if(previous != null) {
                this.nodeIndex.put(previous.getNode(), previous);
            }

            ChangeRecord change = (ChangeRecord) this.changes.remove(i);
            if(change != null) {
                // Removing by index works because levels are undone from newest to oldest, so
                // later edits are already reverted.
                if(change.kind == 0) {
                    this.items.remove(change.index);
                } else {
                    if(change.kind != 1) {
                        throw new IllegalLineException();
                    }

                    this.items.set(change.index, change.previous);
                }
            }

            GraphNode edit = (GraphNode) this.nodes.remove(i);
            if(edit != null) {
                Checks.check(edit.getGraph().equals(current));
                // Iterates over a copy because removeSuccessor changes the edge collections.
                for(GraphNode child : new ArrayList<GraphNode>(edit.getSuccessors())) {
                    Checks.check(this.membership.contains(child.getGraph()));
                    edit.removeSuccessor(child);
                }

                for(GraphNode child : new ArrayList<GraphNode>(edit.getPredecessors())) {
                    Checks.check(this.membership.contains(child.getGraph()));
                    child.removeSuccessor(edit);
                }
            }
        }

        return result;
    }
}
