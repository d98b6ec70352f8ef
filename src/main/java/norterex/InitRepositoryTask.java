/*
 * A background task that opens a repository context for the directory and creates the directory if
 * it is absent. It then writes the source model's content into the directory through a
 * SwitchingFactory file access. The index store is flushed whether or not these steps succeed, and
 * only on success is the callback run on the event dispatch thread.
 */
package norterex;

import java.io.File;

final class InitRepositoryTask extends NoItemsProvider {
	private static final TraceLogger log = ServiceLocator.find("norterex.core.client");
	private final Runnable onSuccess;
	private final File directory;
	private final ModelProvider source;

	public InitRepositoryTask(File directory, ModelProvider source,
			Runnable onSuccess) {
		this.directory = Checks.notNull(directory);
		this.source = Checks.notNull(source);
		this.onSuccess = Checks.notNull(onSuccess);
	}

	public void execute(ResultFactory session, MessageSink messages,
			Visitor visitor, Request request, Monitor monitor)
			throws ProgramException {
		log.info("Init " + directory);
		RepositoryContext3 context = session.create(new FileLocation(directory));

		try {
			// mkdirs is tried only when the path is not already a directory. A false result
			// becomes a ProgramException.
			if (!directory.isDirectory() && !directory.mkdirs()) {
				throw new ProgramException("Could not create directory '"
						+ directory.getAbsolutePath() + "'.");
			}

			(new SwitchingFactory(Condition3.DEFAULT)).createFileAccess(
					source.getModel(), directory).apply(messages);
		} finally {
			// This is in a finally block, so a failed creation or write still flushes the store
			// before the exception propagates.
			context.flushIndexStore();
		}

		EdtUtil.runOnEdt(this.onSuccess);
	}
}
