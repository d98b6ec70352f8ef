package norterex;

/**
 * A ChangeSink that also receives a CommandRunner together with its Selection.
 */
public interface Callbacks extends ChangeSink
{
	void handle(CommandRunner cr, Selection selection);

	/**
	 * Queues a task that runs with its own progress.
	 */
	void submit(Action3 task);

	/**
	 * Opens the repository context (settings, index store) of one repository of the project.
	 */
	RepositoryContext3 openContext(Entry repository);
}
