package norterex;

/**
 * The log view a {@link RevisionSelection} follows: its commit list, its file view for the lead
 * commit, the focus groups whose switch changes what the selection means, and which of the two
 * views the selection currently comes from.
 */
public interface SelectionHost {

	/**
	 * Tells its listeners when the focus moves between the commit list and the file view.
	 */
	FocusGroupManager getChangeSource();

	/**
	 * The commit list.
	 */
	FileListView getCommitSelection();

	/**
	 * The files of the lead commit, as tree and table.
	 */
	TreeTablePanel getFileView();

	/**
	 * Whether the selection is taken from the commit list.
	 */
	boolean isCommitMode();

	/**
	 * Whether the selection is taken from the file view.
	 */
	boolean isFileMode();

	/**
	 * The path the log is shown for.
	 */
	UnixPath getRootPath();

	/**
	 * Whether the file view shows its table, so that file states can be read from its rows.
	 */
	boolean usesFileTable();
}
