package norterex;

/**
 * The project window's Callbacks: commands and actions run one at a time on the window's task
 * runner, change tasks on the compare thread, and repository contexts are opened with the
 * window's git settings.
 */
final class ProjectCallbacks implements Callbacks {
	private final ParentWindow parent;
	private final FileEntryStore repositories;
	private final ProjectFrame frame;
	private final TaskRunner3 runner;

	ProjectCallbacks(OutputPanel output, ParentWindow parent, ProjectRefresher2 refresher, FileEntryStore repositories,
			ProjectFrame frame, TaskRunner3 runner) {
		this.parent = parent;
		this.repositories = repositories;
		this.frame = frame;
		this.runner = runner;
	}

	public void handle(CommandRunner cr, Selection selection) {
		runner.execute(new CompareTask2(frame, parent, selection, cr));
	}

	public void submit(Action3 task) {
		runner.execute(new CollectingTask(frame, parent, task));
	}

	public RepositoryContext3 openContext(Entry repository) {
		return new RepositoryContext3(repository, frame.getModel(), GitEnvironment.getDefault(), repositories,
				UserConfigLocator.getUserConfig());
	}

	public void accept(Task2 changeTask) {
		CompareThread.getInstance().enqueue(changeTask);
	}
}
