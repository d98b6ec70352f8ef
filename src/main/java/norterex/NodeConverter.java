/*
 * Maps a commit-graph icon to its commit's details, or to null when the icon carries no commit.
 */
package norterex;

class NodeConverter implements Mapper2 {
	final FileListView owner;

	NodeConverter(FileListView owner) {
		this.owner = owner;
	}

	public CommitInfo convert(CommitGraphIcon revisionIcon) {
		final CommitDetails c = revisionIcon.getCommit();
		return c != null ? c.getDetails() : null;
	}

	public Object map(Object o) {
		// Input that is not an icon fails with ClassCastException.
		return convert((CommitGraphIcon)o);
	}
}
