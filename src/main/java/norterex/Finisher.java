package norterex;

class Finisher implements Runnable {
	final String remote;
	final String branch;
	final boolean recursive;
	final UndoCommitAction owner;

	Finisher(UndoCommitAction owner, String remote, String branch, boolean recursive) {
		this.owner = owner;
		this.remote = remote;
		this.branch = branch;
		this.recursive = recursive;
	}

	/**
	 * The result sink stays locked for the whole step, including the dialog, and is unlocked again
	 * however it ends; the queued undo's run is tracked by the context's busy state instead.
	 */
	public void run() {
		this.owner.resultSink.suspend();
		try {
			if (!Dialogs.confirm(UndoLastCommitText.getLabel(), remote, branch, UndoLastCommitText
					.getUndoButtonText(), this.recursive, this.owner.settings)) {
				return;
			}
	
			// The message store is looked up only after the user confirms.
			UndoLastCommitTask operator = new UndoLastCommitTask(this.owner.commit,
							this.owner.context.getCommitSettings(this.owner.commit));
			this.owner.progress.handle(operator, new TextAppender(UndoLastCommitText
							.getLabel()));
		} finally {
			this.owner.resultSink.resume();
		}
	}
}
