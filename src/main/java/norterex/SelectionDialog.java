package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * SelectionDialog lets the user select stashes to drop from a list. Before the dialog is
 * confirmed, the drop has to be confirmed again.
 *
 */
final class SelectionDialog extends LabeledFieldPanel implements ListSelectionListener {

	private final RowHeightProvider table;

	private final ParentWindow handler;

	/**
	 * Creates an instance of <code>SelectionDialog</code> for the given non-empty list; the
	 * first entry is selected initially.
	 */

	public SelectionDialog(List stashList, DateFormats state, ParentWindow handler) {
		super(StashTexts.getDropStashesTitle(), StashTexts.getSelectStashesToDropMessage());
		this.handler = Checks.notNull(handler);

		// The list must not be empty, because the first row is selected right away.
		Checks.check(stashList != null && stashList.size() > 0);

		table = ApplyStashDialog.createModel(state);
		table.setRows(stashList);

		final ListSelectionModel selectionModel = table.getTable().getSelectionModel();
		selectionModel.setSelectionInterval(0, 0);
		// The listener is added after the initial selection, so it does not fire for that
		// selection.
		selectionModel.addListSelectionListener(this);

        DoubleClickListener.install(table.getTable(), getPrimaryLoader());

		setTitle(StashTexts.getDropStashName());
		final CommandAction contentWindow = getPrimaryLoader();
		contentWindow.setName(StashTexts.getDropButtonText());
	}

    @Override
	protected JComponent createInputComponent() {
		return ApplyStashDialog.createComponent(table);
	}

    public void valueChanged(ListSelectionEvent e) {
		// Passes the prompt text when no row is selected and null otherwise.
		setValue(table.getTable().getSelectedRowCount() == 0 ?
                StashTexts.getSelectStashesToDropMessage() : null, true);
	}

    @Override
	protected void markStarted() {
		// Asks a second time. If the user declines, super.markStarted is not called.
		boolean success = Dialogs.confirm(getTitle(), StashTexts.getConfirmDropMessage(),
				StashTexts.getDropLossWarning(), StashTexts.getDropConfirmButton(), true,
                handler);
        if (!success) {
			return;
		}

		super.markStarted();
	}

	/**
	 * Returns the commit ids of the selected entries.
	 */
	public List getSelectedItems() {
		// Every selected row must be a CommitInfo. Ids are returned in selection order.
		final List selection = TableSelections.selectedItems(table.getTable());
		final List ids = new ArrayList();
        for (final CommitInfo commitInfo : (List<CommitInfo>) selection) {
			ids.add(commitInfo.getCommitId());
		}
		return ids;
	}
}
