/*
 * An action that applies while a commit is selected; when run, it queues an AddBranchTask for that
 * commit on the context's work queue. The Action2 overrides cast the target to ActionContext3 and
 * delegate to the context-typed methods.
 */
package norterex;

public final class RevisionTaskAction
extends Action2 {

    final StringResolver source;

    // constructor

    public RevisionTaskAction(
        ActionContext3 context,
        StringResolver source) {
        super(context);
        this.source = Checks.notNull(source);
        // Runs last, so source is already assigned if registering calls back into this action.
        context.addAndFire(this);
    }

    // protected

    protected boolean isApplicable(ActionContext3 context) {
        return context.getSelectedCommit() != null;
    }

    protected void runTask(ActionContext3 context) {
        // Not null here only because runTask is reached after isApplicable has confirmed that a
        // commit is selected.
        Entry commit = context.getSelectedCommit();
        ParentWindow contentContext = context.getCallbacks();
        Callbacks callbacks = context.getWorkQueue();
        callbacks.submit(new AddBranchTask(this, commit.getRefStore(), context, commit, contentContext, callbacks));
    }

    // Action2

    @Override
    protected boolean isApplicable(Target target) {
        return isApplicable((ActionContext3) target);
    }

    @Override
    protected void perform(Target target) {
        runTask((ActionContext3) target);
    }

}
