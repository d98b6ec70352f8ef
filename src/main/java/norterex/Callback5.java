package norterex;

/**
 * Matches every commit, so a walk over the commits it is given runs to its natural end.
 */
final class Callback5 implements Matcher {
	public boolean matches(CommitDetails commit) {
		return true;
	}
}
