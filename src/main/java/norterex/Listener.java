/*
 * Matcher that sets found[0] to true when it sees an entry for the target commit; it accepts every
 * entry, and the caller reads the shared array afterward.
 */
package norterex;

class Listener implements Matcher {
	final CommitInfo target;
	final boolean[] found;
	final UndoCommitAction owner;

	Listener(UndoCommitAction owner, CommitInfo target, boolean[] found) {
		this.owner = owner;
		this.target = target;
		this.found = found;
	}

	public boolean matches(CommitDetails entry) {
		if (entry.getCommit().equals(this.target.getCommitId())) {
			this.found[0] = true;
		}
		return true;
	}
}
