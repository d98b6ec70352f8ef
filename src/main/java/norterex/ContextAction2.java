/*
 * Enabled only while the context has a selected commit. When run, it submits an AddTagTask to the
 * context's work queue, built from that entry, its ref store, the context and the parent window.
 */
package norterex;

public final class ContextAction2 extends Action2 {
	final TablePanel command;

	public ContextAction2(ActionContext3 actioncontext, TablePanel tablepanel) {
		super(actioncontext);
		command = Checks.notNull(tablepanel);
		actioncontext.register(this);
	}

	protected boolean isApplicable(ActionContext3 actioncontext) {
		return actioncontext.getSelectedCommit() != null;
	}

	protected void execute(ActionContext3 actioncontext) {
		// The selection is read again here rather than relying on an earlier isApplicable check; a
		// null commit would fail at getRefStore.
		Entry commit2 = actioncontext.getSelectedCommit();
		ParentWindow contentcontext = actioncontext.getCallbacks();
		Callbacks callbacks = actioncontext.getWorkQueue();
		callbacks.submit(
				new AddTagTask(this, commit2.getRefStore(), actioncontext, commit2, contentcontext, callbacks));
	}

	@Override
	protected void perform(Target actionevent2) {
		execute((ActionContext3) actionevent2);
	}

	@Override
	protected boolean isApplicable(Target actionevent2) {
		return isApplicable((ActionContext3) actionevent2);
	}

}
