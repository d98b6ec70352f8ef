/*
 * Action that removes files from the working tree and repository. It is enabled when the row
 * selection has one of the IGNORED_STATUS statuses, or when the first tree selection is not the
 * root and the selection contains a DESTRUCTIVE_STATUS status. With a single tree node selected, a
 * tracked node is removed through a TaskRunner submitted without asking, and any other node only
 * after a confirmation prompt; otherwise a dialog lets the user choose files from the row
 * selection. perform and isApplicable adapt the generic Target to these ActionContext3 methods.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

public final class RemoveFileCommand extends Action2 {
	public RemoveFileCommand(ActionContext3 actionContext,
			DeleteOptionsProvider editPreferences,
			WindowBounds windowBounds) {
		super(actionContext);

		this.commandSource = editPreferences;
		this.windowBounds = windowBounds;

		// The constructor registers the action with its context through addAndFire.
		actionContext.addAndFire(this);
	}

	protected boolean isEnabledFor(ActionContext3 context) {
		// A match in the row selection enables the action before the tree selection is looked at.
		if (context.getRowSelection().hasAnyOf(IGNORED_STATUS))
			return true;

		ItemCollector contextItems = context.getTreeSelection();
		RepositoryLocation location = contextItems.firstSelection();
		// The first selected location must exist and not be the root, and the tree selection must
		// also contain one of the DESTRUCTIVE_STATUS statuses.
		return (location != null && !location.getLocation().isRoot())
				&& contextItems.containsAny(DESTRUCTIVE_STATUS);
	}

	protected void execute(ActionContext3 context) {
		ParentWindow parent = context.getCallbacks();
		Callbacks taskManager = context.getWorkQueue();
		RefNode contextNode = context.getTreeSelection().singleNode();

		// The same IGNORED_STATUS filter drives both the forwarded task and the file snapshot for
		// the dialog.
		NodeMatcher statusFilter = new NodeMatcher(IGNORED_STATUS,
				null, false);

		// remove the single selected node directly, otherwise let the user
		// choose the files to remove
		if (contextNode != null) {
			RepositoryLocation location = new RepositoryLocation(
					contextNode.getHistory(), contextNode.getRemoteInfo());

			// Tracked nodes are queued with no confirmation prompt.
			if (contextNode.getValue().getKind() == FileStatus3.tracked) {
				TaskRunner task = new TaskRunner(new ActionForwarder(
						this, statusFilter, TypeFilter2.INSTANCE, context, taskManager, parent),
						location);
				taskManager.submit(task);
			} else {
				NoOpHooks.onStart();
				// The prompt shows the untracked entry's absolute path; declining returns with
				// nothing queued.
				if (!Dialogs.confirm(RemoveStrings.getRemoveWord(),
						RemoveStrings.getUntrackedDirPrompt(location.getFile()
								.getAbsolutePath()),
						RemoveStrings.getDeleteWarning(),
						RemoveStrings.getRemoveButtonText(), true, parent)) {
					return;
				}
				taskManager.handle(new RemoveTask(
						Collections.singletonList(location), true),
						new TextAppender("Remove"));
			}
		} else {
			// No single tree node is selected, so the removal dialog is built from a snapshot of
			// the row selection filtered by status.
			FileSnapshot fileSnapshot = FileSnapshot.fromRepository(
					context.getRowSelection(), statusFilter);
			removeFiles(fileSnapshot, taskManager, parent);
		}
	}

	final void removeFiles(FileSnapshot fileSnapshot, Callbacks taskManager,
			ParentWindow parent) {
		RemoveFilesDialog dlg = new RemoveFilesDialog(
				fileSnapshot, commandSource.getDeleteOptions());

		dlg.setWindowBounds(windowBounds);

		// Cancelling the dialog queues nothing.
		if (!Dialogs.isConfirmed(dlg, parent))
			return;

		Set selectedFiles = dlg.getSelectedFiles();

		// Only the files ticked in the dialog are removed, with its remove-locally choice.
		RemoveTask removeTask = new RemoveTask(
				selectedFiles, dlg.isRemoveLocally());

		taskManager.handle(removeTask, new TextAppender("Remove"));
	}

	@Override
	protected void perform(Target target) {
		// The cast throws ClassCastException for any target that is not an ActionContext3.
		execute((ActionContext3) target);
	}

	@Override
	protected boolean isApplicable(Target target) {
		return isEnabledFor((ActionContext3) target);
	}

	private static final Set IGNORED_STATUS = ChangeStatus
			.setOf(ChangeStatus.ADDED, ChangeStatus.CONFLICTED,
					ChangeStatus.MODIFIED, ChangeStatus.UNCHANGED);

	private static final Set DESTRUCTIVE_STATUS = FileStatus3
			.of(FileStatus3.ignored, FileStatus3.tracked,
					FileStatus3.untracked);

	private final DeleteOptionsProvider commandSource;
	private final WindowBounds windowBounds;
}
