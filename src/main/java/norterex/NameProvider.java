/*
 * Compare operation for the SHA column that shows a CommitInfo as the name of its commit id.
 */
package norterex;

public final class NameProvider extends CompareOperation {
	public NameProvider() {
		super(CommitColumnNames.sha());
	}

	protected String nameOf(CommitInfo commit) {
		return commit.getCommitId().getName();
	}

	@Override
	protected String toText(Object object) {
		// Casts the object, so it must be a CommitInfo.
		return nameOf((CommitInfo) object);
	}
}
