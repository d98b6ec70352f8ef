/*
 * Shows a tag dialog for one selected entry and, when the user confirms it, hands an add-tag
 * operation to the callback queue. The repository context is suspended while the dialog is open
 * and resumed in a finally block, so it resumes even when building or showing the dialog throws.
 */
package norterex;

import java.util.Collections;
import java.util.List;

class AddTagTask extends ContextTask {
    final ActionContext3 repository;
    final Entry selection;
    final ParentWindow tagSettings;
    final Callbacks actionQueue;
    final ContextAction2 owner;

    AddTagTask(ContextAction2 owner, Branch source,
               ActionContext3 repository, Entry selection,
               ParentWindow tagSettings, Callbacks actionQueue) {
        super(source);

        this.owner = owner;
        this.repository = repository;
        this.selection = selection;
        this.tagSettings = tagSettings;
        this.actionQueue = actionQueue;
    }

    @Override
    protected void runTask(List parents) {
        this.repository.suspend();
        try {
            AddTagDialog form =
                    new AddTagDialog(parents, this.selection.getRefStore(),
                            this.repository.getDataSource(),
                            this.owner.command, this.tagSettings);
            if (Dialogs.isConfirmed(form, this.tagSettings)) {
                // Collections.singleton gives an immutable one-element set, so the operation only
                // ever tags this one selection; the tag name, overwrite flag and message come from
                // the confirmed form.
                this.actionQueue.handle(
                        new AddTagOperation(Collections.singleton(this.selection),
                                form.getTagName(), form.isOverwrite(),
                                form.getMessage()),
                        new TextAppender("Add Tag"));
            }
        } finally {
            this.repository.resume();
        }
    }
}
