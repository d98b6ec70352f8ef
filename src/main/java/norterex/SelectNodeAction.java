/*
 * Expands the tree's path, collapses each child that holds none of the current selection paths,
 * then appends a new StatusTreeNode built from nodeFactory. The new node is expanded, scrolled
 * into view, started and returned.
 */
package norterex;

import java.util.List;

import javax.swing.tree.TreePath;

final class SelectNodeAction implements Supplier {

    final ClearableEntryList tree;

    final Selection nodeFactory;

    SelectNodeAction(ClearableEntryList tree, Selection nodeFactory) {
        this.tree = tree;
        this.nodeFactory = nodeFactory;
    }

    public StatusTreeNode get() {
        AutoscrollTree treeView = tree.getModel().getEventSupport();

        treeView.expandPath(tree.getTreePath());
        TreePath[] selectionPaths = treeView.getSelectionPaths();

        for (StatusTreeNode node : (List<StatusTreeNode>) tree.getChildren()) {
            // With no selection, every existing child is collapsed.
            if (selectionPaths == null || !CommandOutput.isUnderAny(node, selectionPaths)) {
                treeView.collapsePath(node.getTreePath());
            }
        }

        StatusTreeNode item = new StatusTreeNode(nodeFactory);
        tree.addEntry(item);
        item.expand();
        treeView.scrollPathToVisible(item.getTreePath());
        item.start();
        return item;
    }
}
