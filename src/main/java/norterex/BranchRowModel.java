package norterex;

/**
 * A text matcher for table rows.
 *
 */
class BranchRowModel extends TableRowMatcher {
    /**
     * The owner.
     */
    final TreeTablePanel owner;

    /**
     * The labeler to format the rows.
     */
    final ValueFormatter labeler;

    /**
     * Create a new row matcher.
     *
     * @param owner     the owner
     * @param tableView the table containing the rows
     * @param labeler   the labeler to format the rows
     */
    BranchRowModel(final TreeTablePanel owner, final AutoscrollTable tableView, final ValueFormatter labeler) {
        super(tableView);
        this.owner = owner;
        this.labeler = labeler;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Locator createMatcherFactory() {
        // Without a context menu on the owner, matching falls back to GlobPatternFactory wrapped
        // by CaseInsensitiveWrapper. Otherwise the menu's locator is used.
        if (this.owner.contextMenu == null) {
            return CaseInsensitiveWrapper.wrapIfNeeded(true, GlobPatternFactory.INSTANCE);
        }
        return this.owner.contextMenu.getItems();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String toText(final Object row) {
        // Rows are matched against their formatted label, not against the row object itself.
        return this.labeler.format(row);
    }
}
