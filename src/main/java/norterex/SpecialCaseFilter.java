/*
 * Wraps the commit filter and rejects removed changes whose status is untracked, recording them in
 * sawSpecialCase. unfiltered stays true until some other pair reaches the delegate.
 */
package norterex;

final class SpecialCaseFilter implements Matcher2 {
	private final Matcher2 delegate;
	boolean sawSpecialCase;
	boolean unfiltered;

	final CommitHandler owner;

	SpecialCaseFilter(CommitHandler owner) {
		this.owner = owner;
		delegate = CommitHandler.createCommitFilter();
		unfiltered = true;
	}

	public boolean matches(TreeEntry2 change, TypeHolder status) {
		if (change != null
				&& change.getType() == ChangeStatus.REMOVED
				&& status != null
				&& status.getType() == FileStatus2.UNTRACKED) {
			sawSpecialCase = true;
			return false;
		}
		unfiltered = false;
		return delegate.matches(change, status);
	}
}
