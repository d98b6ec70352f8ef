/*
 * Prepares a comparison of two working-tree locations. It logs the request, takes the task
 * executor from the source repository's context, and resolves both locations to files. It then
 * builds one CompareSide per file, each pairing the file and its relative path with a WriterTask,
 * a listener and the shared executor. The two sides and the source file's name are handed to the
 * settings object through notifyChange.
 */
package norterex;

import java.io.File;

final class CompareWorkingTreeTask implements Action3 {
	private final RepositoryLocation source;
	private final RepositoryLocation target;
	private final CompareSettings2 sink;

	public CompareWorkingTreeTask(RepositoryLocation source, RepositoryLocation target, CompareSettings2 sink) {
		this.source = source;
		this.target = target;
		this.sink = sink;
	}

	@Override
	public void execute(ResultFactory factory, Request request, Monitor monitor) {
		log.info("Compare Working Tree vs. Working Tree " + source + " - " + target);

		RepositoryContext3 context = factory.create(source.getRepository());
		TaskRunner2 executor;
		try {
			executor = context.getExecutor();
		} finally {
			// The index store is flushed even if getExecutor throws; when it succeeds, the
			// executor is still used by both sides after the flush.
			context.flushIndexStore();
		}
		File fileA = source.getRepository().resolveFile(source.getLocation());
		File fileB = target.getRepository().resolveFile(target.getLocation());

		// getRepositoryInfo is called once per side.
		Listener2 sinkA = sink.getRepositoryInfo();
		Listener2 sinkB = sink.getRepositoryInfo();

		WriterTask writerA = new WriterTask(new FileOutputSink(fileA),
				sinkA,
				sinkB
		);
		WriterTask writerB = new WriterTask(new FileOutputSink(fileB),
				sinkB,
				sinkB
		);

		CompareSide sideA = new CompareSide(fileA, source.getLocation().toRelativeString(), writerA, sinkA, executor);
		CompareSide sideB = new CompareSide(fileB, target.getLocation().toRelativeString(), writerB, sinkB, executor);

		sink.notifyChange(sideA, sideB, fileA.getName());
	}
}
