/*
 * A Matcher that accepts every commit, whatever its details.
 */
package norterex;

public class AcceptAllMatcher implements Matcher {
	
	public boolean matches(CommitDetails commit) {
		return true;
	}
}
