package norterex;

import java.util.Comparator;

/**
 * Orders commits by their committer date, oldest first; commits of the same date by their id, so
 * the order is stable.
 */
final class CommitInfoComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		CommitInfo first = (CommitInfo) o1;
		CommitInfo second = (CommitInfo) o2;
		int result = first.getCommitterDate().compareTo(second.getCommitterDate());
		if (result != 0) {
			return result;
		}
		return first.getCommitId().compareTo(second.getCommitId());
	}
}
