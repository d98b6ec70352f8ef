package norterex;

import java.util.List;

/**
 * Navigates through the changed files of the current commit.
 *
 */
public class CommitNavigator extends NavigableDiffPanel {
    /**
     * The log model.
     */
    private final RevisionSelection model;

    /**
     * Create a new navigator.
     *
     * @param model      the model
     * @param selections the compare settings
     * @param highlight  the settings service
     * @param opener     the text codec of the compared sides
     * @param activities the repository sessions
     * @param context    the help context
     */
    public CommitNavigator(final RevisionSelection model, final CompareSettings3 selections, final TextSettings highlight, final CompareContext opener, final ResultFactory activities, final ParentWindow context) {
        super(selections, highlight, context, activities, opener);
        this.model = model;
        model.addListener(new NavigatorRefresher(this, model));
    }

    /**
     * Return the entry at the specified offset from the selected one; if nothing is selected, the first entry is selected and returned.
     *
     * @param offset the offset to apply
     * @return the entry, or <code>null</code> if none
     */
    protected RepositoryEntry findEntry(final int offset) {
        final CommitDetails ref = this.model.getCurrentRef();
        // With no current commit there is nothing to navigate.
        if (ref == null) {
            return null;
        }
        final SelectionTable repository = this.model.getView().getTable();
        // With no selection but some rows, the first row is selected and returned, whatever the
        // offset.
        if (TableSelections.selectedItem(repository) == null && repository.getRowCount() > 0) {
            final Row target = (Row) TableSelections.allItems(repository).get(0);
            TableSelections.selectItem(repository, target);
            return new RepositoryEntry(target.getLocation(), ref, target.getItems(), true);
        }
        // Past this point offsetFrom expects a selected row.
        final Row target = (Row) offsetFrom(repository, offset);
        if (target != null) {
            TableSelections.selectItem(repository, target);
            return new RepositoryEntry(target.getLocation(), ref, target.getItems(), true);
        }
        return null;
    }

    /**
     * Return the label of the specified target.
     *
     * @param target the target to label
     * @return the label
     */
    protected String getLabel(final RepositoryEntry target) {
        return LogStrings.changesOf(target.getTarget().getName());
    }

    /**
     * Create a new diff handle for the specified target.
     *
     * @param target the diff target
     * @return the diff handle
     */
    protected CheckoutSource createDetail(final RepositoryEntry target) {
        return new RepositoryHandle(target, this.model.getFilter());
    }

    /**
     * Return the entry at the specified offset relative to the selected entry.
     *
     * @param repository the table
     * @param offset     the offset to apply
     * @return the entry with the specified offset, or <code>null</code> if out of range
     */
    private static Object offsetFrom(final AutoscrollTable repository, final int offset) {
        final List entries = TableSelections.allItems(repository);
        final int index = entries.indexOf(TableSelections.selectedItem(repository));
        // The selected item must be one of the table's items.
        Checks.check(index >= 0);
        final int target = index + offset;
        // There is no wrap-around. For example, index 0 with offset -1 gives -1, which returns
        // null. The last index with offset +1 also returns null.
        if (0 <= target && target < entries.size()) {
            return entries.get(target);
        }
        return null;
    }

    @Override
    protected CheckoutSource createRequest(final Object target) {
        // The target must be a RepositoryEntry as returned by getElementAt, or the cast fails.
        return createDetail((RepositoryEntry) target);
    }

    @Override
    protected String titleFor(final Object target) {
        return getLabel((RepositoryEntry) target);
    }

    @Override
    public Object getElementAt(final int offset) {
        return findEntry(offset);
    }
}
