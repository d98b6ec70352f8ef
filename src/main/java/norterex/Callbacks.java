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
}
