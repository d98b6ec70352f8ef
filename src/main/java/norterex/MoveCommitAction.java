package norterex;

import java.util.List;

/**
 * Moves the single selected commit node one step up within the folder tree.
 */
final class MoveCommitAction extends BaseCommandPanel {

    private final TreeSectionPanel model;

    public MoveCommitAction(TreeSelectionTracker selectionTracker, TreeSectionPanel model) {
        super(selectionTracker);

        this.model = Checks.notNull(model);

        setName(UiMessages.getMoveUpLabel());
        setIcon(Icons2.getDiffPreviousIcon());

        selectionTracker.addAndFire(this);
    }

    /**
     * Disabled with no selection, with a selection that has no node, or for the first child of the
     * root folder. A node that is not a direct child of the root gets an index of -1 here, so it
     * stays allowed.
     */
    protected boolean canMoveCommit(TreeSelectionTracker selectionTracker) {
        final ValueNode2 selectedItem = (ValueNode2) selectionTracker.getSingleSelected();
        if (selectedItem == null) {
            return false;
        }
        final CommitTreeNode commitNode = selectedItem.getValue();
        if (commitNode == null) {
            return false;
        }
        final FolderNode rootFolder = model.getCurrentSource();
        Checks.notNull(rootFolder);

        // Do not allow to move the top node
        final List children = rootFolder.getNodes();
        return children.indexOf(commitNode) != 0;
    }

    protected void performMove(TreeSelectionTracker selectionTracker) {
        final ValueNode2 selectedItem = (ValueNode2) selectionTracker.getSingleSelected();
        final CommitTreeNode commitNode = selectedItem.getValue();
        final FolderNode rootFolder = model.getCurrentSource();

        // Move node
        moveNode(rootFolder, commitNode);

        // Update model
        model.selectItem(commitNode);
    }

    /**
     * Moves the node up one step. Inside a ref group, the project is taken out of that group and
     * placed in the parent folder at the group's index. As the first child of a folder, the node
     * moves into the grandparent in front of that folder. Otherwise it is appended to the previous
     * sibling's folder if that folder is expanded, or put first in the previous sibling's ref group,
     * or just swapped one place up.
     */
    private void moveNode(FolderNode root, CommitTreeNode commitNode) {
        NodeList lookup = root.findParent(commitNode);
        Checks.notNull(lookup);
        final ProjectHolder project = commitNode.getCommit();
        SortedProjects refInfo = lookup.getRefInfo();
        FolderNode parentFolder;
        if (refInfo != null) {
            // The commit node is attached to an SortedProjects node
            Checks.notNull(project);
            // Take the node out of the SortedProjects node
            refInfo.removeNode(project);
            parentFolder = root.findParent(refInfo).getChildren();
            Checks.notNull(parentFolder);
            final int refIndex = parentFolder.getNodes().indexOf(refInfo);
            Checks.check(refIndex >= 0);
            parentFolder.insertNode(project, refIndex);
        } else {
            // For all other nodes use the parent folder
            parentFolder = lookup.getChildren();
            Checks.notNull(parentFolder);
            final int index = parentFolder.getNodes().indexOf(commitNode);
            Checks.check(index >= 0);
            if (index == 0) {
                // The node is already the first in the folder, attach it in front of the folder
                final FolderNode grandParentFolder = root.findParent(parentFolder).getChildren();
                Checks.notNull(grandParentFolder);
                final int parentIndex = grandParentFolder.getNodes().indexOf(parentFolder);
                // The parent index is read before the node is removed; the removal changes only
                // the parent folder, so that index stays valid.
                parentFolder.removeNode(commitNode);
                grandParentFolder.insertNode(commitNode, parentIndex);
            } else {
                final CommitTreeNode previousNode = (CommitTreeNode) parentFolder.getNodes().get(index - 1);
                // If the previous entry has an expanded folder attached, then attach
                // to that folder
                final FolderNode previousNodeChildren = previousNode.getChildren();
                if (previousNodeChildren != null && model.isExpanded(previousNodeChildren)) {
                    final int previousIndex = previousNodeChildren.getNodes().size();
                    parentFolder.removeNode(commitNode);
                    previousNodeChildren.insertNode(commitNode, previousIndex);
                } else {
                    // If there is an SortedProjects node, insert node below this node
                    final SortedProjects previousRefInfo = previousNode.getRefInfo();
                    if (previousRefInfo != null && project != null && model.isExpanded(previousRefInfo)) {
                        parentFolder.removeNode(commitNode);
                        previousRefInfo.insertNode(project, 0);
                    } else {
                        // Otherwise just move node up one index
                        final int previousIndex = index - 1;
                        parentFolder.removeNode(commitNode);
                        parentFolder.insertNode(commitNode, previousIndex);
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
