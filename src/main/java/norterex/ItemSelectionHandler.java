package norterex;

/**
 * Maps a row of the commit selection table to the commit info shown in its columns.
 */
class ItemSelectionHandler implements Mapper2 {
	final CommitSelectionPanel owner;

	ItemSelectionHandler(CommitSelectionPanel owner) {
		this.owner = owner;
	}

	/**
	 * Returns null when the row's icon has no commit.
	 */
	public Object map(Object o) {
		final CommitDetails c = ((CommitGraphIcon)o).getCommit();
		return c != null ? c.getDetails() : null;
	}
}
