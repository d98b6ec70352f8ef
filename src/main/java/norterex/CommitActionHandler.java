/*
 * Gives the user a cherry-pick dialog for the local node that is selected in the action context,
 * and queues a cherry-pick task when the dialog is confirmed. isApplicable decides whether the
 * action can run, by checking that such a node is selected. perform then runs the dialog flow.
 * Both cast the target to ActionContext3.
 */
package norterex;

import java.util.Collections;
import java.util.List;

public final class CommitActionHandler extends Action2 {
	private final TreeContext session;
	private final RepositoryServices labelProvider;
	private final TaskSource optionsProvider;

	public CommitActionHandler(ActionContext3 context, TreeContext session, RepositoryServices labelProvider, TaskSource optionsProvider) {
		super(context);

		this.session = session;
		this.labelProvider = labelProvider;
		this.optionsProvider = optionsProvider;

		context.register(this);
	}

	protected boolean hasCommit(ActionContext3 context) {
		return context.getSelectedLocalNode() != null;
	}

	/**
	 * Precondition: a local node is selected. The node is dereferenced without a null check, so
	 * this relies on hasCommit having passed first.
	 */
	protected void dispatchAction(ActionContext3 context) {
		final Entry node = context.getSelectedLocalNode();
		final Branch branch = node.getRefStore();

		ParentWindow window = context.getCallbacks();
		Callbacks queue = context.getWorkQueue();

		CherryPickDialog dialog = new CherryPickDialog(branch, session, window, optionsProvider.getSettingsFor(node));
		dialog.setWindowBounds(optionsProvider.getRepositoryBounds());
		// A cancelled dialog returns before anything is queued.
		if (!Dialogs.isConfirmed(dialog, window)) {
			return;
		}

		List startCommits = dialog.getSelectedCommits();
		CommitSettings messageSource = labelProvider.getCommitSettings(node);
		// The task covers only this one node. Its message settings come from labelProvider for
		// that same node.
		queue.handle(new CherryPickTask(Collections.singleton(node), startCommits, messageSource), new TextAppender(CherryPickText.getName()));
	}

	@Override
	protected void perform(Target target) {
		dispatchAction((ActionContext3)target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return hasCommit((ActionContext3)target);
	}
}
