/*
 * Offers a check-out command for the selected local node. It applies only while such a node is
 * selected. When performed, it opens a commit check-out dialog placed at the stored bounds and, if
 * the user confirms, queues a CheckoutCommand on the context's work queue. The constructor
 * registers the action with the given context.
 */
package norterex;

import java.util.Collections;

public final class CheckOutAction extends Action2 {

    private final TreeContext context;
    private final WindowBounds target;

    public CheckOutAction(ActionContext3 context, TreeContext action, WindowBounds target) {
        super(context);
        this.context = action;
        this.target = Checks.notNull(target);
        context.register(this);
    }

    protected boolean hasSelection(ActionContext3 context) {
        return context.getSelectedLocalNode() != null;
    }

    protected void checkOut(ActionContext3 context) {
        Entry commit = context.getSelectedLocalNode();
        Branch project = commit.getRefStore();
        ParentWindow callbacks = context.getCallbacks();
        Callbacks workQueue = context.getWorkQueue();
        CheckOutCommitAction action = new CheckOutCommitAction(project, this.context, callbacks);
        action.setWindowBounds(target);
        // Nothing is queued when the dialog is not confirmed.
        if (!Dialogs.isConfirmed(action, callbacks))
            return;
        boolean force = action.isDiscardChecked();
        GitRef branch = action.getSelectedBranch();
        String name = action.getChosenName();
        boolean setHead = action.isChosenFlag();
        // A chosen branch becomes the checkout target. Otherwise the dialog's checked-out commit
        // id must be non-null and is wrapped as the target. Both paths pass the same name, discard
        // and flag choices.
        if (branch != null) {
            workQueue.handle(new CheckoutCommand(Collections.singleton(commit), branch, name, force, setHead), new TextAppender("Check Out"));
        } else {
            ObjectIdKey id = action.getCheckedOutCommit();
            Checks.notNull(id);
            workQueue.handle(new CheckoutCommand(Collections.singleton(commit), new StringWrapper(id), name, force, setHead), new TextAppender("Check Out"));
        }
    }

    @Override
    protected void perform(Target target) {
        checkOut((ActionContext3) target);
    }

    @Override
    protected boolean isApplicable(Target target) {
        return hasSelection((ActionContext3) target);
    }
}
