/*
 * Drag-and-drop controller for a tree whose nodes hold CommitTreeNode values. accept admits paths
 * whose last node holds no value. canDrop decides whether a drop is allowed from whether the
 * dragged item is empty, whether it has ref info, and the position. drop first removes the item
 * from its current parent, then inserts it into a ref-info project list or into a folder at a
 * computed index, and selects it. enableDrag and disableDrag turn the tree's show-all mode on and
 * off.
 */
package norterex;

import java.util.List;

import javax.swing.tree.TreePath;

class TreeDropHandler3 implements DropController {

    final TreeSectionPanel tree;

    TreeDropHandler3(TreeSectionPanel tree) {
        this.tree = tree;
    }

    public boolean accept(TreePath path) {
        ValueNode2 tn = (ValueNode2) path.getLastPathComponent();
        return tn.getValue() == null;
    }

    public boolean canDrop(TreePath dragPath, TreePath dropPath, int position) {
        ValueNode2 dragNode = (ValueNode2) dragPath.getLastPathComponent();
        CommitTreeNode dragItem = dragNode.getValue();
        TreePath dragParentPath = dragPath.getParentPath();
        Checks.notNull(dragParentPath);
        ValueNode2 dragParentNode = (ValueNode2) dragParentPath.getLastPathComponent();

        CommitTreeNode dragParent = dragParentNode.getValue();
        Checks.notNull(dragParent);
        // A node without a value may only be dropped at position -1, and only when its parent is a
        // group.
        if (dragItem == null) {
            Checks.check(position == -1);
            return dragParent.getChildren() != null; // dragParent is a group
        } else if (dragItem.getRefInfo() != null && position == 0) {
            ValueNode2 dropNode = (ValueNode2) dropPath.getLastPathComponent();
            return dropNode.getValue().getCommit() != null;
        } else {
            // Any other item may move only when its parent has no ref info.
            return dragParent.getRefInfo() == null;
        }
    }

    public void drop(TreePath dragPath, List data, TreePath dropPath, int position) {
        Checks.notNull(dragPath);
        Checks.check(data == null);
        ValueNode2 dragItemNode = (ValueNode2) dragPath.getLastPathComponent();
        ValueNode2 dropItemNode = (ValueNode2) dropPath.getLastPathComponent();

        FolderNode directory = this.tree.getCurrentSource();

        CommitTreeNode draggedNode = dragItemNode.getValue();
        Checks.notNull(draggedNode);
        // The item is removed before any index is looked up, so indexOf sees the list without it.
        // Moving the item at index 1 to after the one at index 3 finds that target at 2 and
        // inserts at 3.
        moveNode(draggedNode, directory);

        CommitTreeNode target = dropItemNode.getValue();

        FolderNode targetFolder;
        int targetPosition;

        // Position 0 on a target with ref info inserts the dragged project at the front of the
        // target's sorted list.
        if (target != null && target.getRefInfo() != null && position == 0) {
            ProjectHolder project = draggedNode.getCommit();
            Checks.notNull(project);
            target.getRefInfo().insertNode(project, 0);
        } else {
            // A negative position means before the target, or at the end of the parent group when
            // the drop node has no value.
            if (position < 0) {
                if (target != null) {
                    // drop before
                    NodeList tfp = directory.findParent(target);
                    targetFolder = tfp.getChildren();
                    targetPosition = targetFolder.getNodes().indexOf(target);
                } else {
                    // drop at the end of the parent group
                    ValueNode2 folderNode = (ValueNode2) dropItemNode.getParent();
                    targetFolder = folderNode.getValue().getChildren();
                    if (targetFolder == null) {
                        throw new IllegalLineException("Parent node expected to be a group.");
                    }
                    targetPosition = targetFolder.getNodes().size();
                }
            } else if (position > 0) {
                // drop after
                Checks.notNull(target);
                NodeList tfp = directory.findParent(target);
                targetFolder = tfp.getChildren();
                // After the target means one index past it.
                targetPosition = targetFolder.getNodes().indexOf(target) + 1;
            } else {
                // drop child, target is already group node
                targetFolder = target.getChildren();
                if (targetFolder == null) {
                    throw new IllegalLineException("Group expected: " + HashCodes.describe(target));
                }
                targetPosition = targetFolder.getNodes().size();
            }
            targetFolder.insertNode(draggedNode, targetPosition);
        }
        tree.selectItem(draggedNode);
    }

    public void enableDrag() {
        tree.setShowAll(true);
    }

    public void disableDrag() {
        tree.setShowAll(false);
    }

    /**
     * Removes the node from a parent with ref info by its project, and from an ordinary parent's
     * folder otherwise.
     */
    private void moveNode(CommitTreeNode node, FolderNode directory) {
        NodeList parent = directory.findParent(node);
        SortedProjects projects = parent.getRefInfo();
        if (projects != null) {
            ProjectHolder project = node.getCommit();
            Checks.notNull(project);
            projects.removeNode(project);
        } else {
            FolderNode folder = parent.getChildren();
            Checks.notNull(folder);
            folder.removeNode(node);
        }
    }
}
