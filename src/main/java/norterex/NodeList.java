package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A container for multiple nodes.
 *
 */
public abstract class NodeList implements CommitTreeNode {
    /**
     * The list of nodes.
     */
    private final List nodes;

    /**
     * Create a new node list.
     */
    protected NodeList() {
        this.nodes = new ArrayList();
    }

    /**
     * Return all nodes.
     * The returned list is an unmodifiable list.
     *
     * @return the nodes.
     */
    public final List getNodes() {
        // The result is a read-only view, so later inserts and removes show through it.
        return Collections.unmodifiableList(this.nodes);
    }

    /**
     * Insert a node into the node list at the given index.
     *
     * @param node  the node to insert
     * @param index the index at which to insert the node
     */
    public final void insertNode(final CommitTreeNode node, final int index) {
        Checks.notNull(node);
        // Duplicates are rejected. The index follows List.add: 0 to size, otherwise
        // IndexOutOfBoundsException.
        Checks.check(!this.nodes.contains(node));
        this.nodes.add(index, node);
    }

    /**
     * Remove a node from the node list.
     *
     * @param node the node to remove
     */
    public final void removeNode(final CommitTreeNode node) {
        Checks.notNull(node);
        // The node must be present. Since duplicates are refused, remove drops its only
        // occurrence.
        Checks.check(this.nodes.contains(node));
        this.nodes.remove(node);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final SettingsStore settings) throws ToolException {
        settings.addList("nodes", this.nodes);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final SettingsReader settings) throws ToolException {
        // Reads straight into the backing list, bypassing the duplicate check in insertNode.
        settings.readCollection("nodes", this.nodes);
    }

    /**
     * {@inheritDoc}
     */
    public abstract void visit(NamedSetting visitor2);
}
