/*
 * Backs a two-column table of files and directories whose first column marks items as selected.
 * setItems replaces the rows, preselects each item the given mode accepts and then notifies the
 * listener. The selection set is handed to the selection column at construction, and
 * getSelectedValues maps the selected items to their jobs.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

public final class FilteredSelectionModel {

	private final Set selectedItems;
	private final RowHeightProvider model;
	private final SelectionTable table;
	private EventHandler listener;

	boolean repaintEnabled;

	public FilteredSelectionModel() {
		super();

		// This set is passed to the SelectableItemModel column, so the column and this class work
		// on the same selection.
		this.selectedItems = new HashSet();
		this.repaintEnabled = true;

		final CellEditorRenderer selColumn = new SelectableItemModel(this, this.selectedItems);

		final List columns = new ArrayList();
		columns.add(selColumn);
		columns.add(new PathColumn(this, "Path"));

		this.model = RowHeightProvider.create(columns, true);

		this.table = SelectionTable.create(this.model);
		// Binding needs the table, so it must come after SelectionTable.create.
		selColumn.bindAction(table);

		table.toggleColumnSelected(0, false);
		table.setColumnSelected(1, false);
	}

	public void setListener(final EventHandler listener) {
		this.listener = listener;
	}

	public boolean hasNoSelection() {
		return this.selectedItems.isEmpty();
	}

	/**
	 * Return the set of selected values.
	 */
	public Set getSelectedValues() {
		// Items with equal jobs collapse into one value in the returned set.
		final Set values = new HashSet();
		for (final Iterator it = this.selectedItems.iterator(); it.hasNext();) {
			final ActionItem node = (ActionItem) it.next();
			values.add(node.getJob());
		}
		return values;
	}

	public void setRepaintEnabled(final boolean repaint) {
		// Returning early when nothing changes avoids a needless repaint.
		if (repaint == this.repaintEnabled) {
			return;
		}

		this.repaintEnabled = repaint;
		this.getTable().repaint();
	}

	public AutoscrollTable getTable() {
		return this.table;
	}

	public void setItems(final FileSnapshot files, final SelectionMode mode) {
		final List items = new ArrayList();
		// Files are listed before directories in the row order.
		items.addAll(files.getFiles());
		items.addAll(files.getDirectories());

		// Clearing first drops selections that belonged to the previous snapshot.
		this.selectedItems.clear();

		for (final Iterator it = items.iterator(); it.hasNext();) {
			final ActionItem node = (ActionItem) it.next();
			if (mode.accepts(node)) {
				this.selectedItems.add(node);
			}
		}

		this.model.setRows(items);
		this.notifyListener();
	}

	public JComponent createPanel(final int columnHeight, final int maxWidth) {
		return TableScrollPane.createWithSizeRange(this.getTable(),
			3, 7, columnHeight, maxWidth);
	}

	final void notifyListener() {
		if (this.listener != null) {
			this.listener.handle(this);
		}
	}

}
