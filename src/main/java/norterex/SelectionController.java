/*
 * Keeps a table model's rows in step with an observable list. setSelection moves the listener
 * registration from the old list to the new one and refills the rows. updateModel always applies
 * the rows on the event dispatch thread.
 */
package norterex;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

public final class SelectionController implements ListSource {
	private final TableModel2 model;
	private final Refreshable6 listener;
	private ObservableList selection;

	public static SelectionController fromList(List values) {
		RowHeightProvider model = RowHeightProvider.create(values, true);
		return new SelectionController(model);
	}

	public SelectionController(TableModel2 model) {
		Checks.notNull(model);
		this.model = model;
		this.listener = new ActionRunner3(this);
	}

	public TableModel2 getModel() {
		return model;
	}

	public ObservableList getSelection() {
		return selection;
	}

	public void setSelection(ObservableList selection) {
		// Passing the same list instance again changes nothing and causes no refresh.
		if (this.selection == selection) {
			return;
		}

		// The old list is detached first, so its changes no longer trigger updates once it is
		// replaced or cleared.
		if (this.selection != null) {
			this.selection.removeListener(listener);
			this.selection = null;
		}
		if (selection != null) {
			selection.addListener(listener);
			this.selection = selection;
		}
		updateModel();
	}

	public AutoscrollTable getView() {
		return model.getTable();
	}

	public ObservableList getItems() {
		return selection;
	}

	public AutoscrollTable getTable() {
		return getView();
	}

	final void refresh() {
		updateModel();
	}

	final void updateModel() {
		if (!SwingUtilities.isEventDispatchThread()) {
			// When called off the dispatch thread, the call hops onto it and blocks until it
			// finishes, so the rows are set by the time this returns.
			EdtUtil.invokeAndWait(new BoundRunnable(this));
			return;
		}

		// A null selection shows an empty table.
		model.setRows(selection != null ? selection : Collections.emptyList());
	}
}
