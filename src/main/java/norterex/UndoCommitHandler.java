/*
 * Enables undoing a commit whenever one is selected and, when run, submits an UndoCommitAction for
 * that commit to the context's work queue. The handler registers through addAndFire, and the
 * Target overloads cast to ActionContext3 and delegate.
 */
package norterex;

public final class UndoCommitHandler extends Action2 {

	private final RepositoryServices dataSource;

	/**
	 * @param actionBinder registers for commit selection changes
	 */
	public UndoCommitHandler(ActionContext3 actionBinder, RepositoryServices dataSource) {
		super(actionBinder);
		this.dataSource = dataSource;
		actionBinder.addAndFire(this);
	}

	protected boolean isApplicable(ActionContext3 context) {
		return context.getSelectedCommit() != null;
	}

	protected void perform(ActionContext3 context) {
		Entry commit = context.getSelectedCommit();
		Callbacks callbacks = context.getWorkQueue();
		ParentWindow contentContext = context.getCallbacks();
		callbacks.submit(new UndoCommitAction(dataSource, commit, context, contentContext, callbacks));
	}

	@Override
	protected void perform(Target context) {
		perform((ActionContext3)context);
	}

	@Override
	protected boolean isApplicable(Target context) {
		return isApplicable((ActionContext3)context);
	}
}
