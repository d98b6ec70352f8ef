/*
 * Tree model over SimpleTreeNode objects with a replaceable root; a parent of any other type is
 * treated as having no children. Reads and replacement of the root lock the model, and setRootNode
 * must run on the EDT and then fires a structure change.
 */
package norterex;

import javax.swing.event.TreeModelEvent;

public class RootedTreeModel extends TreeModelBase {
    private SimpleTreeNode root;
    private AutoscrollTree eventSupport;

    public RootedTreeModel() {
        this(new SimpleTreeNode());
    }

    public RootedTreeModel(SimpleTreeNode rootNode) {
        root = Checks.notNull(rootNode);
    }

    public Object getChild(Object parent, int index) {
        if (!(parent instanceof SimpleTreeNode)) {
            return null;
        }

        return ((SimpleTreeNode) parent).getChildAt(index);
    }

    public int getChildCount(Object parent) {
        if (!(parent instanceof SimpleTreeNode)) {
            return 0;
        }

        return ((SimpleTreeNode) parent).getChildCount();
    }

    public int getIndexOfChild(Object parent, Object child) {
        if (!(parent instanceof SimpleTreeNode)) {
            return -1;
        }

        SimpleTreeNode node = (SimpleTreeNode) parent;
        // A non-null child that is not a SimpleTreeNode makes this cast throw ClassCastException.
        return node.getIndex((SimpleTreeNode) child);
    }

    public synchronized Object getRoot() {
        return root;
    }

    public boolean isLeaf(Object object) {
        // Leaf means zero children, so any object that is not a SimpleTreeNode also counts as a
        // leaf.
        return getChildCount(object) == 0;
    }

    public final synchronized SimpleTreeNode getRootNode() {
        return root;
    }

    /**
     * Sets the new root node. This may only be called on the EDT.
     *
     * @param newRoot The root node.
     */
    public final void setRootNode(SimpleTreeNode newRoot) {
        EdtUtil.assertEdt();

        // The check and assignment happen under the lock; the structure event is fired outside it.
        synchronized (this) {
            // nothing to do?
            if (root == newRoot) {
                // Setting the same root again returns early, so no event is fired.
                return;
            }
            root = newRoot;
        }
        // The event carries the new root's own path, telling listeners that everything below it
        // changed.
        fireTreeStructureChanged(new TreeModelEvent(this, newRoot.getTreePath()));
    }

    public final AutoscrollTree getEventSupport() {
        return eventSupport;
    }

    protected void setEventSupport(AutoscrollTree eventSupport) {
        this.eventSupport = eventSupport;
    }
}
