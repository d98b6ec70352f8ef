package norterex;

/**
 * Shows the author's email address in the commit column.
 */
public final class CommitNameRenderer extends CompareOperation {

	public CommitNameRenderer() {
		super(CommitColumnNames.getCommitColumnName());
	}

	protected String commitName(CommitInfo commit) {
		return commit.getAuthorEmail();
	}

	protected String format(Object commit) {
		return this.commitName((CommitInfo) commit);
	}
}
