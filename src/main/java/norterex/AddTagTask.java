package norterex;

import java.util.Collections;
import java.util.List;

/**
 * Opens the tag dialog for one commit and, if it is confirmed, queues a tag request for that
 * commit.
 */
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
        // The action is held open while the dialog is shown and is always ended, even if the
        // dialog throws.
        this.repository.beginAction();
        try {
            TagForm form =
                    new TagForm(parents, this.selection.getId(),
                            this.repository.getBranches(),
                            this.owner.command, this.tagSettings);
            if (Dialogs.isConfirmed(form, this.tagSettings)) {
                this.actionQueue.add(
                        new TagRequest(Collections.singleton(this.selection),
                                form.getTagName(), form.getTagMessage(),
                                form.getTagOptions()),
                        new TextAppender("Add Tag"));
            }
        } finally {
            this.repository.endAction();
        }
    }
}
