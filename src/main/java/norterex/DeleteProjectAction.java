/*
 * Deletes selected project and group nodes from the project tree after a confirmation dialog.
 * isApplicable and perform cast the target to the selection tracker and delegate to canDelete and
 * performDelete. canDelete allows deletion only when every selected item has a value without ref
 * info, and every childless node holds a project that the tree accepts. performDelete chooses the
 * node to select afterwards and removes each item from its sorted group or unsorted folder. When a
 * group is removed from an unsorted folder, its children move into the group's place.
 * buildConfirmMessage and buildDeleteNote classify items the same way and throw on nodes that are
 * neither projects nor groups.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

final class DeleteProjectAction extends BaseCommandPanel
{
    private final ToolbarPanel projectTree;
    private final ParentWindow actionContext;

    public DeleteProjectAction(TreeSelectionTracker context, ToolbarPanel projectTree, ParentWindow actionContext)
    {
        super(context);
        this.projectTree = Checks.notNull(projectTree);
        this.actionContext = Checks.notNull(actionContext);
        setName(UiMessages.getDeleteLabel());
        setAccelerator(AutoscrollTable.DELETE_KEY);
        // The action registers itself as a listener on the tracker that it also passed to the
        // super constructor.
        context.addListener(this);
    }

    protected boolean canDelete(TreeSelectionTracker context)
    {
        // An empty selection is never deletable.
        List items = context.getSelectedItems();
        if (items.isEmpty())
        {
            return false;
        }

        for (Iterator i = items.iterator(); i.hasNext(); )
        {
            ValueNode2 item = (ValueNode2)i.next();
            CommitTreeNode node = item.getValue();
            if (node == null)
            {
                return false;
            }
            if (node.getRefInfo() != null)
            {
                /* can't delete insertion node */
                return false;
            }
            // A node without a children folder counts as a project and needs a holder whose
            // project the tree accepts. Group nodes pass without further checks, so a mixed
            // selection is deletable only if each project in it passes.
            if (node.getChildren() == null)
            {
                /* node is a project node */
                ProjectHolder projectHolder = node.getCommit();
                if (projectHolder == null)
                {
                    return false;
                }
                if (!projectTree.accepts(projectHolder.getProject()))
                {
                    return false;
                }
            }
            /* else it is a group node */
        }
        return true;
    }

    protected void performDelete(TreeSelectionTracker context)
    {
        List items = context.getSelectedItems();
        // Nothing changes if the user declines the dialog.
        if (!Dialogs.confirm("Delete",
            buildConfirmMessage(items),
            buildDeleteNote(items), "Delete", false, actionContext))
        {
            return;
        }

        CommitTreeNode selectNode;
        FolderNode root = projectTree.getPanelModel().getCurrentSource();

        /* find next node to select */
        selectNode = null;
        // A follow-up selection is computed only for a single selected item; with several items
        // selectNode stays null.
        if (items.size() == 1)
        {
            ValueNode2 item = (ValueNode2)items.get(0);
            // For a project, the next sibling is chosen when one exists; for example, deleting the
            // child at index 2 of 4 selects the one at index 3, while deleting the last child
            // selects nothing.
            if (item.getValue().getCommit() != null)
            {
                /* next node is next sibling if it is a project node */
                SimpleTreeNode parent = item.getParent();
                int index = parent.getIndex(item);
                Checks.check(index >= 0);
                if (index < parent.getChildCount() - 1)
                {
                    TreeNode next = parent.getChildAt(index + 1);
                    if (next instanceof ValueNode2)
                    {
                        selectNode = ((ValueNode2)next).getValue();
                    }
                }
            }
            else if ((item.getValue().getChildren() != null) && (item.getChildCount() > 0))
            {
                /* if it is a folder with children select first child */
                TreeNode next = item.getChildAt(0);
                // For a non-empty group the first child is chosen, which the removal loop then
                // moves up into the group's place.
                if (next instanceof ValueNode2)
                {
                    selectNode = ((ValueNode2)next).getValue();
                }
            }
        }

        for (Iterator i = items.iterator(); i.hasNext(); )
        {
            ValueNode2 item = (ValueNode2)i.next();
            CommitTreeNode node = item.getValue();
            /* this can't be an insertion node because we checked this in
             * canDelete() */
            Checks.checkWithMessage(node.getRefInfo() == null, "can't delete insertion node");

            /* remove project node */
            NodeList location = root.findParent(node);
            // Items whose parent isn't found in the current source are skipped.
            if (location == null)
            {
                continue;
            }

            // Parents carrying a SortedProjects record remove the node by its project holder
            // rather than by position.
            SortedProjects sortedProjects = location.getRefInfo();
            if (sortedProjects != null)
            {
                /* remove project from sorted group */
                sortedProjects.removeNode(
                    node.getCommit());
            }
            else
            {
                /* remove project from unsorted tree folder */
                FolderNode parent = location.getChildren();

                // The index is taken before removal so the children land where the group was. For
                // example, a group at index 1 with children A and B leaves A at 1 and B at 2, and
                // the sibling formerly at 2 moves to 3.
                int index = parent.getNodes().indexOf(node);
                parent.removeNode(node);

                /* if we remove a group move the sub items up one level */
                FolderNode children = node.getChildren();
                if (children == null)
                {
                    continue;
                }
                for (Iterator j = children.getNodes().iterator(); j.hasNext(); )
                {
                    CommitTreeNode c = (CommitTreeNode)j.next();
                    parent.insertNode(c, index);
                    index++;
                }
            }
        }

        /* adjust selection */
        projectTree.getPanelModel().selectItem(selectNode);
    }

    private String buildConfirmMessage(List items)
    {
        int nrProjects;
        int nrGroups;
        String prjName;

        nrProjects = 0;
        prjName = null;
        nrGroups = 0;
        // The first project's name is kept so a single project is named while several are counted.
        // For example, two projects and one group give "Are you sure to delete the 2 projects and
        // the project group?".
        for (Iterator i = items.iterator(); i.hasNext(); )
        {
            ValueNode2 item = (ValueNode2)i.next();
            CommitTreeNode node = item.getValue();
            ProjectHolder projectHolder = node.getCommit();
            // The project holder is checked before the children, so a node with both counts as a
            // project here and in buildDeleteNote.
            if (projectHolder != null)
            {
                nrProjects++;
                if (prjName == null)
                {
                    prjName = projectHolder.getProjectName();
                }
            }
            else if (node.getChildren() != null)
            {
                nrGroups++;
            }
            else
            {
                // Any other node kind aborts with an exception before the dialog is shown.
                throw new IllegalLineException("unexpected node "
                    + HashCodes.describe(node));
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Are you sure to delete ");
        if (nrProjects > 0)
        {
            if (nrProjects == 1)
            {
                sb.append("project '");
                sb.append(prjName);
                sb.append("'");
            }
            else
            {
                sb.append("the ");
                sb.append(nrProjects);
                sb.append(" projects");
            }
            if (nrGroups > 0)
            {
                sb.append(" and ");
            }
        }
        if (nrGroups > 0)
        {
            if (nrGroups == 1)
            {
                sb.append("the project group");
            }
            else
            {
                sb.append("the ");
                sb.append(nrGroups);
                sb.append(" project groups");
            }
        }
        sb.append("?");
        return sb.toString();
    }

    private String buildDeleteNote(List items)
    {
        boolean needProjectNote;
        boolean needGroupNote;

        needProjectNote = false;
        needGroupNote = false;
        for (Iterator i = items.iterator(); i.hasNext(); )
        {
            ValueNode2 item = (ValueNode2)i.next();
            CommitTreeNode node = item.getValue();
            if (node.getCommit() != null)
            {
                needProjectNote = true;
            }
            else if (node.getChildren() != null)
            {
                needGroupNote = true;
            }
            else
            {
                throw new IllegalLineException("unexpected node "
                    + HashCodes.describe(node));
            }
        }

        StringBuilder sb = new StringBuilder();
        if (needProjectNote)
        {
            sb.append("Deleting a project does not delete any file belonging to the project.");
        }
        // The separating space is added only when both notes apply.
        if (needProjectNote && needGroupNote)
        {
            sb.append(" ");
        }
        if (needGroupNote)
        {
            sb.append("Deleting a project group moves contained projects one level up.");
        }
        return sb.toString();
    }

    @Override
    protected void perform(Target context)
    {
        performDelete((TreeSelectionTracker)context);
    }

    @Override
    protected boolean isApplicable(Target context)
    {
        return canDelete((TreeSelectionTracker)context);
    }
}
