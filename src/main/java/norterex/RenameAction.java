/*
 * Command that renames the tree item selected in the tracker, whose value holds either a folder
 * (getChildren) or a project (getCommit). It is applicable only when a single selected item exists
 * and its value carries one of the two. perform opens one NameInputPanel, created on first use and
 * prefilled with the current name, and on confirmation renames the folder or project and reselects
 * it in the store. A project rename also passes the project to the ToolbarPanel. The constructor
 * registers this action with the tracker through addAndFire.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Renames the selected folder or project.
 */
final class RenameAction extends BaseCommandPanel {
    // initialized in ctor
    private final TreeSectionPanel store;
    private final ToolbarPanel refresher;
    private final ParentWindow parent;

    // lazy initialized, may be null
    private NameInputPanel renameDialog;

    public RenameAction(TreeSelectionTracker tracker, TreeSectionPanel store, ToolbarPanel refresher, ParentWindow parent) {
        super(tracker);
        this.store = Checks.notNull(store);
        this.refresher = Checks.notNull(refresher);
        this.parent = Checks.notNull(parent);

        setName(ProjectManagerLabels.getRenameLabel());
        // Enter with no modifier keys triggers the rename.
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

        tracker.addAndFire(this);
    }

	protected boolean isEnabled3(TreeSelectionTracker tracker) {
        ValueNode2 item = (ValueNode2)tracker.getSingleSelected();
        if (item == null) {
            return false;
        }

        CommitTreeNode tag = item.getValue();
        if (tag == null) {
            return false;
        }

        // A value with neither a project nor a folder has nothing to rename.
        if ((tag.getCommit() == null) && (tag.getChildren() == null)) {
            return false;
        }

        return true;
    }

    /**
     * Renames the selected folder or project.
     */
    protected void rename(TreeSelectionTracker tracker) {
        final ValueNode2 item = (ValueNode2)tracker.getSingleSelected();

        // The dialog is built once and reused by later renames, so setName must refill it each
        // time.
        if (renameDialog == null) {
            renameDialog = new NameInputPanel("Rename", "Name", "Rename", parent);
        }

        // The folder is checked first; the project branch is taken only when getChildren returns
        // null.
        final FolderNode folder = item.getValue().getChildren();
        if (folder != null) {
            // init editor
            renameDialog.setName(folder.getName());

            // display editor
            if (!Dialogs.isConfirmed(renameDialog, parent)) {
                // Cancelling returns before any name is changed or any selection is made.
                return;
            }

            // trigger persistence
            folder.setName(renameDialog.getName());
            store.selectItem(folder);
        } else {
            final ProjectHolder node = item.getValue().getCommit();
            if (node != null) {
                // init editor
                renameDialog.setName(node.getProjectName());

                // display editor
                if (!Dialogs.isConfirmed(renameDialog, parent)) {
                    return;
                }

                // trigger persistence
                node.getProject().setName(renameDialog.getName());
                // Unlike the folder case, the project case also asks the refresher to handle the
                // renamed project.
                store.selectItem(node);

                // refresh display
                refresher.handle(node.getProject());
            }
        }
    }

	/**
	 * Both overrides cast the target to TreeSelectionTracker, so they depend on the target being
	 * one.
	 */
	@Override protected void perform(Target target) {
		rename((TreeSelectionTracker)target);
	}

	@Override protected boolean isApplicable(Target target) {
    	return isEnabled3((TreeSelectionTracker)target);
    }
}
