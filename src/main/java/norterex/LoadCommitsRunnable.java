package norterex;

/**
 * Background work of a {@link CommitLogLoader}: loads the next batch of the asked commits into its
 * graph and then lays the rows of the list out again on the event thread, so the loaded commits
 * show. A failed load is reported to the window.
 */
final class LoadCommitsRunnable implements CheckedAction {

	private static final TraceLogger logger = ServiceLocator.find("norterex.log.graph.load");

	final CommitLogLoader owner;
	private final ParentWindow context;

	LoadCommitsRunnable(CommitLogLoader owner, ParentWindow context) {
		this.owner = owner;
		this.context = context;
	}

	public void execute(Request request, Monitor monitor) {
		RepositoryContext3 repositoryContext = owner.repository.create(owner.commitSource);
		try {
			CommitLogLoader.fetchMissingCommits(owner.commitSet, repositoryContext, CommitLogLoader.loadSize);
		}
		catch (FeatureException e) {
			logger.error(e.getMessage(), e);
			Dialogs.showDebugDialog(LogStrings.getLogName(), e.getMessage(), null, context);
			return;
		}
		finally {
			repositoryContext.flushIndexStore();
		}
		EdtUtil.runOnEdt(new Runnable() {
			public void run() {
				owner.viewHolder.reapplySort();
			}
		});
	}
}
