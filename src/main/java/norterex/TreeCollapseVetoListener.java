/*
 * Lets every tree expansion through and vetoes collapsing a node that is a LockableNode and
 * reports itself locked.
 */
package norterex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

/**
 * Listener to prevent collapsing of a locked node.
 */
class TreeCollapseVetoListener
    implements
        TreeWillExpandListener {

    final OutputPanel tree;

    // constructor

    TreeCollapseVetoListener(OutputPanel tree) {
        this.tree = tree;
    }

    public void treeWillExpand(TreeExpansionEvent tie) {
    }

    public void treeWillCollapse(TreeExpansionEvent tie)
        throws
            ExpandVetoException {
        TreePath path = tie.getPath();
        Object node = path.getLastPathComponent();
        if (!(node instanceof LockableNode)) {
            // Nodes of other types can always collapse.
            return;
        }

        LockableNode mn = (LockableNode) node;
        if (mn.isLocked()) {
            // Throwing ExpandVetoException is how Swing's JTree cancels the collapse.
            throw new ExpandVetoException(tie);
        }
    }

}
