/*
 * Lets the user swap one working-tree root of the container holding the selected commit. The
 * action applies only when there is a container and a selected commit whose model target is
 * RebaseState.MISSING, and its selected state follows the same test. perform removes the commit's
 * git directory from a copy of the root paths and asks for a replacement through a file dialog. If
 * a file is chosen, it inserts that file in the same slot, stores the list and notifies the
 * listener.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SelectWorkingTreeAction extends Action2 {

	private final ListNotifier listener;
    final TextFormatter2 selectionState;

    public SelectWorkingTreeAction(
            ActionContext3 target,
            ListNotifier listener, TextFormatter2 selectionState) {
        super(target);
        
        this.listener = listener;
        this.selectionState = Checks.notNull(selectionState);
        
        // Registers itself with the target during construction.
        target.register(this);
    }

    protected boolean isApplicable(ActionContext3 target) {
        if (target.getContainer() == null) {
            return false;
        }
        
        Entry commit = target.getSelectedCommit();
        
        if (commit == null) {
            return false;
        }
        
        RepoSettings rebase = commit.getState().getModel();

        return rebase.getTarget() == RebaseState.MISSING;
    }

    protected void replaceWorkingTree(ActionContext3 target) {

        File file = target.getSelectedCommit().getGitDirectory();
        RepoConverter converter = target.getContainer().getSettings();
        
        // Edits a copy, so the stored root paths change only through setRootPaths.
        List files = new ArrayList(converter.getRootPaths());

        int i = files.indexOf(file);
        
        // Fails when the commit's git directory is not among the container's roots.
        Checks.check(i >= 0);
        
        // The remaining roots are handed to WorkingTreeFileFilter along with this action and the
        // window.
        files.remove(i);

        String name = "Select Working Tree";
        
        ParentWindow window = target.getCallbacks();
        
        File selection = FileChooserDialog2.showFileDialog(file, name,
        		new WorkingTreeFileFilter(this, window, files), window);

        if (selection == null) {
            // On cancel the copy is discarded and the settings stay as they were.
            return;
        }

        // Example: roots [a, b, c] with b selected gives i = 1 and [a, c]; choosing d stores [a,
        // d, c].
        files.add(i, selection);

        converter.setRootPaths(files);
        
        // The listener is synced with an empty set after the roots change.
        listener.sync(Collections.emptySet());
    }

    protected boolean isSelectedFor(ActionContext3 target) {
        return isApplicable(target);
    }

	@Override
	protected boolean isSelectedFor(Target target) {
		return isSelectedFor((ActionContext3)target);
	}

	@Override
	protected void perform(Target target) {
		replaceWorkingTree((ActionContext3)target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return isApplicable((ActionContext3)target);
	}
}
