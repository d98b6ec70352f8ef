/*
 * Undoes the last commit of a repository. execute opens the repository context, runs undoCommit on
 * its index store, and flushes that store afterwards even on failure. undoCommit shows an error
 * dialog when getHead returns null. Otherwise it inspects the head commit via merge and hands a
 * confirmation label and details to Finisher on the event thread.
 */
package norterex;

final class UndoCommitAction implements Action3 {

	final RepositoryServices context;
	final Entry commit;
	final ActionContext3 resultSink;
	final ParentWindow settings;
	final Callbacks progress;

	public UndoCommitAction(RepositoryServices context, Entry commit, ActionContext3 resultSink,
			ParentWindow config, Callbacks progress) {
		this.context = context;
		this.commit = commit;
		this.resultSink = resultSink;
		settings = config;
		this.progress = progress;
	}

	public void execute(ResultFactory factory, Request request, Monitor monitor) throws FeatureException {
		log.info(new StringBuilder().append("Undo last commit ").append(commit).toString());
		RepositoryContext3 repositoryResult = factory.create(commit);
		try {
			undoCommit(repositoryResult.getIndexStore());
		} finally {
			repositoryResult.flushIndexStore();
		}
	}

	private void undoCommit(GitRepository repository) throws FeatureException {
		RepositoryCommands commands = new SwitchingFactory(Condition3.DEFAULT).createWorkspace(commit, repository);

		ObjectIdKey parent = repository.getHead();
		if (parent == null) {
			Dialogs.showDialog2(UndoLastCommitText.getLabel(), UndoLastCommitText.getCannotUndoError(),
					UndoLastCommitText.getNoCommitError(), settings);
			return;
		}
		CommitInfo parentInfo = repository.getCommitInfo(parent);
		Checks.notNull(parentInfo);

		// A one-element array lets the Listener callback set a flag; the flag is read after merge
		// returns and passed on as isMerge.
		boolean[] isOrphan = new boolean[1];
		commands.merge(new Callback5(), new Listener(this, parentInfo, isOrphan));

		boolean isMerge = isOrphan[0];
		String label = UndoLastCommitText.getConfirmMessage(isMerge);
		String details = UndoLastCommitText.getConfirmDetails(parentInfo, isMerge,
				resultSink.getRepositoryModel().getDateFormat());
		EdtUtil.runOnEdt(new Finisher(this, label, details, isMerge));
	}

}
