package norterex;

import java.util.Collections;

/**
 * The Stash Changes... action.
 */
public final class StashAction extends Action2 {
	/**
	 * Constructs the action.
	 *
	 * @param repo the current repository
	 */
	public StashAction(ActionContext3 repo) {
		super(repo);
		// Registering in the constructor lets the context refresh this action's state.
		repo.register(this);
	}

	/**
	 * Determines whether there are any local changes to stash.
	 *
	 * @param actionContext the action context
	 * @return whether there are local changes to stash
	 */
	protected boolean isStashable(ActionContext3 actionContext) {
		// Only a repository being present is checked, not whether it has changes.
		return actionContext.getSelectedCommit() != null;
	}

	/**
	 * Shows the user a dialog for creating a stash.
	 *
	 * @param repo the current repository
	 */
	protected void stashChanges(ActionContext3 repo) {
		RepositoryLocation rootFile = repo.getSelectedCommit().getRefStore();
		ParentWindow actionContext = repo.getCallbacks();

		StashOptionsPanel settings = new StashOptionsPanel();
		// Nothing is stashed if the dialog is cancelled.
		if (!Dialogs.isConfirmed(settings, actionContext))
			return;

		String message = settings.getMessage();
		boolean keepIndex = settings.isKeepIndex();

		// Stashes the whole repository of the root file, with the message and keep-index choice
		// from the dialog, logging output under "Save Stash".
		repo.getWorkQueue().handle(new StashSaveCommand(Collections.singleton(rootFile.getRepository()), keepIndex, message), new TextAppender("Save Stash"));
	}

	@Override
	protected void perform(Target repo) {
		stashChanges((ActionContext3)repo);
	}

	@Override
	protected boolean isApplicable(Target repo) {
		return isStashable((ActionContext3) repo);
	}
}
