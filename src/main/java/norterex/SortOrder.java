package norterex;

import org.eclipse.jgit.revwalk.RevSort;

/**
 * Enumeration of log ordering options.
 *
 */
public enum SortOrder {
	/** No sorting. */
	NONE,
	/** Sort commits by commit time, descending (newest to oldest). */
	COMMIT_TIME_DESCENDING,
	/** Sort commits in a topological order. */
	TOPOLOGICAL,
	/** Return last added root first. */
	REVERSE,
	/** Include UNINTERESTING commits along the boundary of the walk. */
	BOUNDARY;

	/**
	 * Returns a directly corresponding JGit RevSort.
	 *
	 * @param sortOrder the sort order to convert
	 * @return a corresponding RevSort
	 */
	public static RevSort toRevSort(SortOrder sortOrder) {
		// Null maps to null; each constant maps to the JGit sort of the same meaning.
		if (sortOrder == null) {
			return null;
		} else if (sortOrder == NONE) {
			return RevSort.NONE;
		} else if (sortOrder == COMMIT_TIME_DESCENDING) {
			return RevSort.COMMIT_TIME_DESC;
		} else if (sortOrder == TOPOLOGICAL) {
			return RevSort.TOPO;
		} else if (sortOrder == REVERSE) {
			return RevSort.REVERSE;
		} else if (sortOrder == BOUNDARY) {
			return RevSort.BOUNDARY;
		} else {
			// Unreachable for current constants; a new constant without a branch would yield null.
			return null;
		}
	}
}
