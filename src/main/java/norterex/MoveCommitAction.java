/*
 * Command that moves the single selected commit node one step up in a folder tree and then reports
 * the move to the model. isApplicable enables it only when one selected item has a node and that
 * node is not the first child of the root folder. perform relies on that check. Depending on the
 * node's position it inserts the project before a ref info, moves the node in front of its own
 * folder, nests it in the previous node's accepted folder, adds it first in the previous node's
 * ref info, or swaps it with the previous sibling.
 */
package norterex;

import java.util.List;

final class MoveCommitAction extends BaseCommandPanel {

    private final MoveModel model;

    /**
     * The action registers with the tracker last, after the model, name and icon are set.
     */
    public MoveCommitAction(TreeSelectionTracker selectionTracker, MoveModel model) {
        super(selectionTracker);

        this.model = (MoveModel) Checks.notNull(model);

        setName(UiMessages.getMoveCommit());
        setIcon(Icons.MOVE);

        selectionTracker.register(this);
    }

    /**
     * Returns false when there is no single selection or no node. Example: if the root's children
     * are A and B, A gives index 0 and false, B gives true, and a deeper node gives -1 and true.
     */
    protected boolean canMoveCommit(TreeSelectionTracker selectionTracker) {
        final ItemDescriptor selectedItem = (ItemDescriptor) selectionTracker.getSingleSelected();
        if (selectedItem == null) {
            return false;
        }
        final CommitTreeNode commitNode = selectedItem.getNode();
        if (commitNode == null) {
            return false;
        }
        final FolderNode rootFolder = model.getRootFolder();
        Checks.notNull(rootFolder);

        // Do not allow to move the top node
        final List children = rootFolder.getChildren();
        return children.indexOf(commitNode) != 0;
    }

    /**
     * Precondition: a single selected item with a node, as canMoveCommit checks. The tree changes
     * before the model is told.
     */
    protected void performMove(TreeSelectionTracker selectionTracker) {
        final ItemDescriptor selectedItem = (ItemDescriptor) selectionTracker.getSingleSelected();
        final CommitTreeNode commitNode = selectedItem.getNode();
        final FolderNode rootFolder = model.getRootFolder();

        // Move node
        moveNode(rootFolder, commitNode);

        // Update model
        model.commitMove(commitNode);
    }

    private void moveNode(FolderNode root, CommitTreeNode commitNode) {
        ParentLookup lookup = root.findParent(commitNode);
        Checks.notNull(lookup);
        final ProjectHolder project = commitNode.getCommit();
        SortedProjects refInfo = lookup.getSortedProjects();
        FolderNode parentFolder;
        if (refInfo != null) {
            // The commit node is attached to an SortedProjects node
            Checks.notNull(project);
            // Insert node below the SortedProjects node
            refInfo.add(project);
            // The project goes into the ref info and into the ref info's parent folder at the ref
            // info's own index, which places it directly before that node.
            parentFolder = root.findParent(refInfo).getFolder();
            Checks.notNull(parentFolder);
            final int refIndex = parentFolder.getChildren().indexOf(refInfo);
            Checks.check(refIndex >= 0);
            parentFolder.insert(project, refIndex);
        } else {
            // For all other nodes use the parent folder
            parentFolder = lookup.getFolder();
            Checks.notNull(parentFolder);
            final int index = parentFolder.getChildren().indexOf(commitNode);
            Checks.check(index >= 0);
            if (index == 0) {
                // The node is already the first in the folder, attach it in front of the folder
                final FolderNode grandParentFolder = root.findParent(parentFolder).getFolder();
                Checks.notNull(grandParentFolder);
                final int parentIndex = grandParentFolder.getChildren().indexOf(parentFolder);
                parentFolder.remove(commitNode);
                grandParentFolder.insert(commitNode, parentIndex);
            } else {
                final CommitTreeNode previousNode = (CommitTreeNode) parentFolder.getChildren().get(index - 1);
                // If the previous entry has an accepted folder attached, then attach
                // to that folder
                final FolderNode previousNodeChildren = previousNode.getChildren();
                if (previousNodeChildren != null && model.canAccept(previousNodeChildren)) {
                    // The node is appended at the end: a previous folder with 3 children gives
                    // index 3.
                    final int previousIndex = previousNodeChildren.getChildren().size();
                    parentFolder.remove(commitNode);
                    previousNodeChildren.insert(commitNode, previousIndex);
                } else {
                    // If there is an SortedProjects node, insert node below this node
                    final SortedProjects previousRefInfo = previousNode.getRefInfo();
                    if (previousRefInfo != null && project != null && model.canAccept(previousRefInfo)) {
                        parentFolder.remove(commitNode);
                        // Index 0 puts the project first in the previous node's ref info.
                        previousRefInfo.add(project, 0);
                    } else {
                        // Otherwise just move node up one index
                        final int previousIndex = index - 1;
                        parentFolder.remove(commitNode);
                        parentFolder.insert(commitNode, previousIndex);
                    }
                }
            }
        }
    }

    @Override
    protected void perform(Target target) {
        performMove((TreeSelectionTracker) target);
    }

    @Override
    protected boolean isApplicable(Target target) {
        return canMoveCommit((TreeSelectionTracker) target);
    }

}
