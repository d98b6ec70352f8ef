/*
 * Asks the user for a name and creates a folder under the file tree's selected file, then makes
 * that folder the tree's root. The command registers itself with the selection tracker, so whether
 * it is applicable follows the current single selection.
 */
package norterex;

import java.io.File;

final class CreateFolderCommand extends ContextAction {

    private final FileTreePanel folderSource;
    private final ParentWindow parent;
    
    public CreateFolderCommand(FileTreePanel treePanel, ParentWindow context, TreeSelectionTracker treeselectiontracker) {
        super(treeselectiontracker);
        folderSource = Checks.notNull(treePanel);
        parent = Checks.notNull(context);
        setName(UiMessages.getCreateDirectoryLabel());
        treeselectiontracker.addListener(this);
    }

    protected boolean canCreate(TreeSelectionTracker treeselectiontracker) {
        if (treeselectiontracker.getSingleSelected() == null) {
            return false;
        }
        
        // On Windows the selected node must have a parent, so a top node without one is rejected.
        // On other platforms any single selection qualifies.
        if (Platform2.isWindows()) {
            return ((FileRootNode) treeselectiontracker.getSingleSelected()).getParent() != null;
        
		} else {
			return true;
		}
    }

    protected void createFolderFor(TreeSelectionTracker treeselectiontracker) {

        File file = folderSource.getSelectedFile();
        TextInputPanel textinputpanel = new TextInputPanel();

        if (!Dialogs.isConfirmed(textinputpanel, parent)) {
            return;
        }

        String name = textinputpanel.getText();
        File file1 = new File(file, name);

        // mkdirs also creates any missing intermediate folders, so a name such as "a/b" makes both
        // folders.
        file1.mkdirs();
        folderSource.setRootFile(file1);
    }

    @Override
    protected void perform(Target actionevent2) {
        createFolderFor((TreeSelectionTracker) actionevent2);
    }

    @Override
    protected boolean isApplicable(Target actionevent2) {
        return canCreate((TreeSelectionTracker) actionevent2);
    }

}
