/*
 * Loads the sorted node graph for one repository location and hands it, with its repository
 * context, to the event thread.
 */
package norterex;

final class LogTask implements Task2 {
	final RepositoryLocation source;
	final LogCallback callback;

	public LogTask(RepositoryLocation source, LogCallback callback) {
		this.source = source;
		this.callback = callback;
	}

	@Override
	public void execute(ResultFactory factory, Request request, Monitor monitor) throws FeatureException {
		LOG.info("Log " + source);
		RepositoryContext3 context = factory.create(source.getRepository());
		GraphNodeList nodes;
		// The index store is flushed in finally; if loading throws, the exception propagates and
		// nothing is posted.
		try {
			nodes = GraphBuilder.load(GraphBuilder.sortNodes(source.getLocation(), new GraphNodeSorter(), context), context);
		} finally {
			context.flushIndexStore();
		}
		EdtUtil.runOnEdt(new LogResultRunnable(this, nodes, context));
	}
}
