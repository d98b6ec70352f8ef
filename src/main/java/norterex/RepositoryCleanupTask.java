/*
 * Lifecycle hook that may offer a repository cleanup when the lifecycle stops; start, refresh and
 * close do nothing, and getData returns the task itself. stop opens a context through the
 * Callbacks object, returns early if settings are unavailable, no cleanup is needed or counting
 * fails, and always flushes the index store before going on. It then asks for confirmation only
 * when the loose object count reaches the threshold and, if the user confirms, hands a cleanup
 * operation for this one repository back to the same Callbacks object.
 */
package norterex;

import java.util.Collections;

public final class RepositoryCleanupTask implements Lifecycle2 {
	static final TraceLogger LOGGER = ServiceLocator.find("norterex.database");

	public static int countLooseObjects(RepositoryContext3 context)
			throws ProgramException {
		// The count comes from resolving the repository reader with a console logger.
		ResolvedItem result = context.getReader()
				.resolve(new ConsoleLogger2());
		return result.getCount();
	}

	private final Entry repository;
	private final ParentWindow confirmation;
	private final Callbacks taskRunner;

	public RepositoryCleanupTask(Entry repository, ParentWindow confirmation, Callbacks taskRunner) {
		this.repository = repository;
		this.confirmation = confirmation;
		this.taskRunner = taskRunner;
	}

	public Object getData() {
		return this;
	}

	public void start() {
	}

	public void stop() {
		RepositoryContext3 context = taskRunner.openContext(repository);
		int count;
		try {
			if (!context.getSettings().isAvailable()) {
				return;
			}

			GitRepository store = context.getIndexStore();
			if (!store.needsCleanup()) {
				return;
			}

			try {
				count = countLooseObjects(context);
			} catch (ProgramException ex) {
				LOGGER.warn(ex.getMessage(), ex);
				return;
			}
		} finally {
			// Runs on every path out of the try, including the early returns, so the store is
			// flushed before any dialog appears.
			context.flushIndexStore();
		}

		// For example, 999 loose objects ends here silently, while 1000 leads to the confirmation
		// dialog.
		if (count < 1000) {
			return;
		}

		boolean confirmed = Dialogs.confirm(
				"Repository",
				"Do you want to clean up the repository " + repository.resolveFile(UnixPath.ROOT) + "?",
				"The repository contains " + count + " loose objects. " +
						"Packing these objects, amongst some other housekeeping tasks, is recommended now.",
				"Clean Up", false, confirmation);
		if (!confirmed) {
			return;
		}

		// The operation covers only this task's repository.
		CleanupOperation cleanupAction = new CleanupOperation(
				Collections.singleton(repository), false);
		taskRunner.handle(cleanupAction, new TextAppender("Clean Up"));
	}

	public void refresh() {
	}

	public void close() {
	}
}
