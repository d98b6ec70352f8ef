/*
 * Loads the commit log for one repository location in the background. Commits are loaded with a
 * GraphNodeSorter, the selection is resolved against the same context, and the index store is
 * flushed. The resulting node list is then posted, with the context, to ActionRunnable3 on the
 * event dispatch thread.
 */
package norterex;

final class LogTask implements Action3 {
	final RepositoryLocation source;
	final ResultHandler3 callback;

	public LogTask(RepositoryLocation source, ResultHandler3 callback) {
		this.source = source;
		this.callback = callback;
	}

	@Override
	public void execute(ResultFactory factory, Request request, Monitor monitor) throws FeatureException {
		log.info("Log " + source);
		RepositoryContext3 context = factory.create(source.getRepository());
		GraphNodeList nodes;
		try {
			nodes = CommitLogLoader.resolveSelection(CommitLogLoader.loadCommits(source.getLocation(), new GraphNodeSorter(), context), context);
		} finally {
			// Flushing happens even when loading throws, and in that case nothing is posted; on
			// success the flushed context is still passed on.
			context.flushIndexStore();
		}
		EdtUtil.runOnEdt(new ActionRunnable3(this, nodes, context));
	}
}
