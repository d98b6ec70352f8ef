package norterex;

/**
 * Connects the commit table with the panels that show the details and the message of the
 * selected commit: they follow the selected line, and reload it when the table changes.
 */
final class CommitGraphPanel {

	final FileListView graphTable;
	private final CommitInfoPanel infoPanel;
	private final CommentPanel commentPanel;

	CommitGraphPanel(FileListView graphTable, CommitInfoPanel infoPanel, CommentPanel commentPanel) {
		this.graphTable = Checks.notNull(graphTable);
		this.infoPanel = Checks.notNull(infoPanel);
		this.commentPanel = Checks.notNull(commentPanel);

		graphTable.addSelectionListener(new ListPanelSelectionHandler(this));
		graphTable.addModelListener(new TableModelHandler2(this));
		handleLine(graphTable.getSelectedItem(), true);
	}

	/**
	 * Shows the given line (or nothing for <code>null</code>) in the detail panels. A line that is
	 * shown already is loaded again only when force is set.
	 */
	void handleLine(CommitGraphIcon icon, boolean force) {
		infoPanel.setCommit(icon, force);
		commentPanel.setItem(icon, force);
	}
}
