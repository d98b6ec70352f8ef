/*
 * A node in a path tree that keeps two lists, child nodes and leaf items. Each list accepts only
 * entries whose parent path equals this node's key, and a parallel key set rejects duplicate
 * paths. An item whose path equals the node's own key is not listed; it becomes the node's row
 * info. Both lists are sorted lazily: an add sets a flag, and the next read sorts the list, clears
 * the flag and returns a read-only view.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderedTreeNode implements NamedNode, KeyedEntry {
    private final UnixPath key;
    private final OrderedTreeNode parent;
    private final List childNodes;
    private final List items;
    private final Set childKeys;
    private final Set itemKeys;
    /**
     * Holds the item at this node's own path, or null until such an item is added.
     */
    private RefNode rowInfo;

    /**
     * Set by addChild and cleared once getItems has sorted the child nodes.
     */
    private boolean childrenUnsorted;
    /**
     * Set by addItem and cleared once getChildren has sorted the items.
     */
    private boolean itemsUnsorted;

    public static OrderedTreeNode createNode(OrderedTreeNode parent, UnixPath key) {
        return new OrderedTreeNode(parent, key);
    }

    protected OrderedTreeNode(OrderedTreeNode parent, UnixPath key) {
        this.parent = parent;
        this.key = key;
        this.childNodes = new ArrayList();
        this.items = new ArrayList();
        this.childKeys = new HashSet();
        this.itemKeys = new HashSet();
    }

    /**
     * Returns the child nodes, not the items, sorted by KeyComparator. The view is backed by the
     * list, so later adds show through it unsorted until the next call.
     */
    public final Collection getItems() {
        if (childrenUnsorted) {
            Collections.sort(childNodes, new KeyComparator(this));
            childrenUnsorted = false;
        }
        return Collections.unmodifiableList(childNodes);
    }

    public final UnixPath getRoot() {
        return key;
    }

    /**
     * Returns the leaf items sorted by StateComparator.
     */
    public List getChildren() {
        if (itemsUnsorted) {
            Collections.sort(items, new StateComparator(this));
            itemsUnsorted = false;
        }
        return Collections.unmodifiableList(items);
    }

    public String getName() {
        return key.getName();
    }

    /**
     * Child nodes are ordered by name.
     */
    public Object getKey() {
        return getName();
    }

    @Override
    public final String toString() {
        return key + HashCodes.identity(this);
    }

    public final OrderedTreeNode getParent() {
        return parent;
    }

    public final RefNode getRowInfo() {
        return rowInfo;
    }

    /**
     * Returns the same field as getRowInfo.
     */
    public final RefNode getCurrentRowInfo() {
        return rowInfo;
    }

    public final void setRowInfo(RefNode info) {
        this.rowInfo = info;
    }

    public final void addItem(RepositoryContext5 item) {
        UnixPath key = item.getLocalInfo();
        // The item at this node's own key is the node's row info. Otherwise the item's parent path
        // must be this node's key, and its path must not already be present. Either failure is
        // reported with that path.
        if (key.equals(this.key)) {
            setRowInfo((RefNode) item);
            return;
        }
        // For a node at /a, the item /a/b passes this check and /a/b/c fails it.
        Checks.checkWithMessage(this.key.equals(key.getParentPath()), key.getPath());
        // A second item at /a/b fails here because the key set already holds that path.
        Checks.checkWithMessage(itemKeys.add(key), key.getPath());
        items.add(item);
        itemsUnsorted = true;
    }

    public final void removeItem(RepositoryContext5 item) {
        // Both the key and the list entry must exist, so removing an item that was never added
        // fails the check. Removal keeps the remaining order, so the sort flag is left alone.
        Checks.check(itemKeys.remove(item.getLocalInfo()));
        Checks.check(items.remove(item));
    }

    public final void addChild(OrderedTreeNode child) {
        UnixPath root = child.getRoot();
        // A child must sit exactly one level below this node, and its path may appear only once
        // among the children.
        Checks.checkWithMessage(root.getParentPath().equals(key), root.getPath());
        Checks.checkWithMessage(childKeys.add(root), root.getPath());
        childNodes.add(child);
        childrenUnsorted = true;
    }

    public final void removeChild(OrderedTreeNode child) {
        UnixPath root = child.getRoot();
        // The same presence checks as removeItem, applied to the children.
        Checks.check(childKeys.remove(root));
        Checks.check(childNodes.remove(child));
    }
}
