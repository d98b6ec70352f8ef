package norterex;

/**
 * Column that shows and compares commits by their ID string.
 */
public final class NameProvider extends CompareOperation {
	public NameProvider() {
		super(CommitColumnNames.commitIdColumn());
	}

	protected String nameOf(CommitInfo commit) {
		return commit.getCommitId().asString();
	}

	@Override
	protected String textOf(Object object) {
		return nameOf((CommitInfo) object);
	}
}
