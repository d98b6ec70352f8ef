/*
 * Action enabled while a commit is selected; running it submits a list-loading task for that
 * commit and its branch to the context's work queue.
 */
package norterex;

public final class ProcessHandler extends Action2 {
	public ProcessHandler(ActionContext3 context) {
		super(context);
		// Registration happens in the constructor, so each new instance is added to the context.
		context.register(this);
	}

	protected boolean isEnabledFor(ActionContext3 context) {
		return context.getSelectedCommit() != null;
	}

	protected void performFor(ActionContext3 context) {
		Entry commit = context.getSelectedCommit();
		Branch branch = commit.getRefStore();
		ParentWindow contentContext = context.getCallbacks();
		context.getWorkQueue().submit(new ListLoadTask(this, commit, context, contentContext, branch));
	}

	@Override
	protected void perform(Target target) {
		performFor((ActionContext3) target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return isEnabledFor((ActionContext3) target);
	}
}
