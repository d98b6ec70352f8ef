package norterex;

import java.util.Collections;

/**
 * Admin command "Clean Up": after the user confirms, packs and prunes the current repository
 * (git gc) in the background, with the output in the output pane.
 */
final class CleanupAction extends Action2 {

	private final ParentWindow parentWindow;

	/**
	 * Registers itself with its context on construction.
	 */
	CleanupAction(ActionContext3 context, ParentWindow parentWindow) {
		super(context);
		this.parentWindow = Checks.notNull(parentWindow);
		context.addAndFire(this);
	}

	/**
	 * Only applicable while a single repository is selected in the context.
	 */
	protected boolean isApplicable(Target target) {
		return ((ActionContext3) target).getSelectedCommit() != null;
	}

	protected void perform(Target target) {
		final ActionContext3 context = (ActionContext3) target;
		final Entry repository = context.getSelectedCommit();
		final boolean confirmed = Dialogs.confirm(
				CleanUpStrings.getName(),
				"Do you want to clean up the repository " + repository.resolveFile(UnixPath.ROOT) + "?",
				"Loose objects are packed, and some other housekeeping tasks are performed.",
				CleanUpStrings.getName(), true, parentWindow);
		if (!confirmed) {
			return;
		}

		// Unreachable objects are kept, as for the clean up offered when a repository is closed.
		final CleanupOperation operation = new CleanupOperation(
				Collections.singleton(repository), false);
		context.getWorkQueue().handle(operation, new TextAppender(CleanUpStrings.getName()));
	}
}
