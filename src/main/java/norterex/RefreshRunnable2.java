/*
 * Fires a node-changed event for a status tree node. When the node's cancelled flag is set, it
 * also brings the tree forward and scrolls to the node.
 */
package norterex;

import java.awt.Component;

class RefreshRunnable2 implements Runnable {
    final StatusTreeNode owner;

    RefreshRunnable2(StatusTreeNode owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fireNodeChanged();
        if (this.owner.cancelled) {
            AutoscrollTree tree = this.owner.getModel().getEventSupport();
            UiUtils.bringToFront((Component) tree);
            tree.scrollToVisible(this.owner.getTreePath(), false);
            // Selection moves to this node only if the tree already has a single selected node.
            if (TreeSelections.getSingleSelectedNode(tree) != null) {
                TreeSelections.setSingleSelection(tree, this.owner);
            }
        }
    }
}
