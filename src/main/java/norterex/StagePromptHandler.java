/*
 * Asks whether a conflicted file should be staged when a window closes, and queues a StageTask for
 * that one repository through the Callbacks when staging is chosen.
 */
package norterex;

import java.util.Collections;

final class StagePromptHandler implements CloseHandler
{
	private final RepositoryLocation repository;
	private final Callbacks updater;

	public StagePromptHandler(final RepositoryLocation repository, final Callbacks updater)
	{
		this.repository = repository;
		this.updater = updater;
	}

	public boolean confirm(final boolean suppressionEnabled, final ParentWindow parentWindow)
	{
		if (suppressionEnabled)
			return true;

		final int option = Dialogs.choose(
				"Stage for Commit",
				"Do you want to stage the file for commit now?",
				"Staging is necessary to resolve the file's conflict status.",
				"Stage", "Don't Stage",
				false,
				parentWindow
		);

		// A result of 1 cancels with false, and 8 queues staging. Any other result returns true
		// without staging.
		if (option == 1)
		{
			return false;
		}
		else if (option == 8)
		{
			updater.handle(new StageTask(Collections.singletonList(repository)), new TextAppender("Stage"));
		}
		return true;
	}
}
