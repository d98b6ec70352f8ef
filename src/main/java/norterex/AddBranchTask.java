package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Opens the add-branch dialog for one commit and, if it is confirmed, queues an add-branch request
 * for that commit.
 */
class AddBranchTask extends ContextTask {
    final ActionContext3 repository;
    final Entry selection;
    final ParentWindow dialogParent;
    final Callbacks actionQueue;
    final RevisionTaskAction owner;

    AddBranchTask(RevisionTaskAction owner, Branch source,
                  ActionContext3 repository, Entry selection,
                  ParentWindow dialogParent, Callbacks actionQueue) {
        super(source);

        this.owner = owner;
        this.repository = repository;
        this.selection = selection;
        this.dialogParent = dialogParent;
        this.actionQueue = actionQueue;
    }

    @Override
    protected void runTask(List refs) {
        // The action is held open while the dialog is shown and is always ended, even if the
        // dialog throws.
        this.repository.suspend();
        try {
            List existing = new ArrayList();
            for (Iterator it = refs.iterator(); it.hasNext();) {
                existing.add(((RefEntry) it.next()).getRef());
            }
            DirectoryChooserPanel form = new DirectoryChooserPanel(RefSelector.fromList(existing), this.dialogParent);
            if (Dialogs.isConfirmed(form, this.dialogParent)) {
                this.actionQueue.handle(
                        new AddBranchOperation(Collections.singleton(this.selection),
                                form.getPath(), form.isButtonEnabled(), form.isAccepted()),
                        new TextAppender("Add Branch"));
            }
        } finally {
            this.repository.resume();
        }
    }
}
