/*
 * Column renderer that shows each commit's author email under the author-email column title.
 */
package norterex;

public final class CommitNameRenderer extends CompareOperation {

	public CommitNameRenderer() {
		super(CommitColumnNames.authorEmail());
	}

	protected String commitName(CommitInfo commit) {
		return commit.getAuthorEmail();
	}

	/**
	 * Items must be CommitInfo; any other type fails the cast.
	 */
	protected String toText(Object commit) {
		return this.commitName((CommitInfo) commit);
	}
}
