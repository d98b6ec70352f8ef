package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An indexed sequence of nodes kept in a tree.
 */
final class NodeSequence {
    private final ValueComparator indexKey = new ValueComparator();
    private final Ranker defaultVisitor = new DefaultPriority();
    private BaseElement root;
    private int count;

    public NodeSequence() {
    }

    /**
     * Returns the tree as text, one line per printed entry.
     *
     * @return the string representation of the tree.
     */
    public String toString() {

        if (root == null) {
            return "()";
        }

        List list = new ArrayList();
        // The appendTo arguments are depth, column range [0, 128) and whether this is the last node.
        root.appendTo(list, 0, 0, 128, true);

        StringBuffer buf = new StringBuffer();
        for (Iterator it = list.iterator(); it.hasNext();) {
            buf.append((StringBuffer) it.next());
            if (it.hasNext()) {
                buf.append("\n");
            }
        }
        return buf.toString();
    }

    /**
     * Returns the nodes of the sequence as list.
     *
     * @return the list of nodes.
     */
    public List toList() {
        // The empty case returns a modifiable list, and the non-empty case returns an unmodifiable
        // view.
        ArrayList list = new ArrayList(count);
        if (root == null) {
            return list;
        }
        root.collectInOrder(list);
        return Collections.unmodifiableList(list);
    }

    /**
     * Returns the element count in this tree.
     *
     * @return the number of nodes.
     */
    public int size() {
        return count;
    }

    /**
     * Retrieves the node at the given index.
     *
     * @param index the index to lookup.
     *
     * @return the node or <code>null</code> if the tree is empty.
     */
    public BaseElement nodeAt(int index) {
        if (root == null) {
            return null;
        }
        // indexKey is a shared mutable key, so overlapping calls on this instance interfere with
        // each other.
        indexKey.setValue(index);
        return (BaseElement) root.findNode(indexKey, (Boolean) null);
    }

    /**
     * Extracts a slice from the current state of the tree.
     *
     * @param start the first index
     * @param end   the end index
     *
     * @return the list containing the nodes of the slice
     */
    public List subList(int start, int end) {
        // Requires 0 <= start <= end < count, so an empty tree always fails this check before the
        // null-root test.
        Checks.check(start >= 0 && start <= end);
        Checks.check(end < count);
        if (root == null) {
            return Collections.emptyList();
        }
        ArrayList list = new ArrayList(end - start);
        root.visitRange(new ListCollector(this, list), start, end);
        return list;
    }

    /**
     * Finds the node for the given score, searching leftwards.
     *
     * @param key the key score.
     *
     * @return the node from the tree or <code>null</code> if not found.
     */
    public BaseElement findLeft(Prioritized key) {
        Checks.notNull(key);
        // A priority of -1 never matches. A node found through the key is returned only if its
        // score has higher priority than the key.
        if (root == null || key.getPriority() == -1) {
            return null;
        }
        BaseElement n = (BaseElement) root.findNode(new ItemComparator(key), Boolean.FALSE);
        if (n == null) {
            return null;
        }

        Prioritized found = n.getBlock();
        return found != null && found.hasHigherPriority(key) ? n : null;
    }

    /**
     * Finds the node for the given score, searching rightwards.
     *
     * @param key the key score.
     *
     * @return the node from the tree or <code>null</code> if not found.
     */
    public BaseElement findRight(Prioritized key) {
        Checks.notNull(key);
        if (root == null || key.getPriority() == -1) {
            return null;
        }
        BaseElement n = (BaseElement) root.findNode(new ItemComparator(key), Boolean.TRUE);
        if (n == null) {
            return null;
        }

        Prioritized found = n.getBlock();
        return found != null && found.hasHigherPriority(key) ? n : null;
    }


    /**
     * Returns the node with the given key.
     *
     * @param key the key to lookup.
     *
     * @return the node or <code>null</code> if not found.
     */
    public BaseElement nodeByKey(int key) {
        if (root == null) {
            return null;
        }
        return (BaseElement) root.findNode(new RowRangeComparator(key), (Boolean) null);
    }

    /**
     * Inserts the given node into the sequence at the given offset.
     *
     * @param node   the node to insert.
     * @param offset the offset to insert.
     */
    public void insertAt(BaseElement node, int offset) {
        // A node can belong to one sequence only. The offset must be 0 for the first node, and
        // appending at count uses the append key.
        Checks.check(!node.isAttached());

        // register the nodes as being part of the sequence
        node.setFlag(true);

        if (root == null) {
            // first node - stores as root
            Checks.check(offset == 0);
            root = node;
        }
        else if (offset == count) {
            // appending at the end uses the append key
            root = (BaseElement) root.insertNode(node, defaultVisitor);
        }
        else {
            indexKey.setValue(offset);
            root = (BaseElement) root.insertNode(node, indexKey);
        }
        count++;
    }

    /**
     * Removes the given node from the tree.
     *
     * @param node the node to remove.
     *
     * @return <code>true</code> if removed.
     */
    public boolean remove(BaseElement node) {
        // The node must be attached. Its current index locates it, and the assertion confirms that
        // the node removed is the same one passed in.
        Checks.check(node.isAttached());
        int key = node.getLineIndex();
        ValueHolder2 visitor = new ValueHolder2();
        indexKey.setValue(key);
        root = (BaseElement) root.removeNode(indexKey, visitor);
        Checks.check(visitor.getCurrent() == node);
        // now change the state of the node, so it appears as being removed.
        node.setFlag(false);
        count--;
        return true;
    }

    /**
     * Clears the tree internally by freeing the root and resetting the node count.
     */
    public void clear() {
        // Detaches every node first, so that each can be inserted again later.
        List nodes = toList();
        for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
            // unregister the nodes as being part of the sequence
            BaseElement node = (BaseElement) iterator.next();
            node.setFlag(false);
        }

        // clear it
        root = null;
        count = 0;
    }

}
