/*
 * Command that, when performed, selects its commit graph item in the table; its name appends the
 * quoted commit heading to the given prefix, or the node entry name when the item has no commit.
 */
package norterex;

class ExecutionFailure extends CommandAction {
	private final CommitGraphIcon item;
	private final AutoscrollTable table;

	public ExecutionFailure(String name, CommitGraphIcon item, AutoscrollTable table, DateFormats dateFormats) {
		this.item = Checks.notNull(item);
		this.table = Checks.notNull(table);

		String commitEntry;
		CommitDetails commit = item.getCommit();
		if (commit != null) {
			commitEntry = CommitFormat.formatHeading(commit.getDetails(), dateFormats);
		}
		else {
			commitEntry = item.getNode().getEntry().getName();
		}

		setName(name + " '" + commitEntry + "'");
	}

	@Override
	public void perform() {
		TableSelections.selectItem(table, item);
	}
}
