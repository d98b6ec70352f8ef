package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Row table model over a fixed list of {@link ColumnDescriptor}s; each row is one object that
 * every column renders in its own way.
 */
public final class RowHeightProvider extends RowTableModel {
	private final List columns;
	private final List persistentColumns = new ArrayList();

	/**
	 * autoSelect: whether a refresh switches off the table's auto-select.
	 */
	public static RowHeightProvider create(List columns, boolean autoSelect) {
		RowHeightProvider model = new RowHeightProvider(columns);
		model.setAutoSelect(autoSelect);
		model.refreshColumnNames();
		return model;
	}

	private RowHeightProvider(List columns) {
		Checks.notNull(columns);
		this.columns = Collections.unmodifiableList(new ArrayList(columns));
	}

	/**
	 * Marks columns of this model as persistent (the primary ones, which the column selection
	 * keeps); columns the model does not hold are ignored.
	 */
	public void addPersistent(Collection persistent) {
		for (Iterator it = persistent.iterator(); it.hasNext(); ) {
			Object column = it.next();
			if (columns.contains(column) && !persistentColumns.contains(column)) {
				persistentColumns.add(column);
			}
		}
	}

	public List getPersistentColumns() {
		return Collections.unmodifiableList(persistentColumns);
	}

	/**
	 * The tallest row height any column asks for; zero or less when none asks for one.
	 */
	public int getPreferredRowHeight() {
		int height = 0;
		for (Iterator it = columns.iterator(); it.hasNext(); ) {
			height = Math.max(height, ((ColumnDescriptor) it.next()).computeRowHeight());
		}
		return height;
	}

	protected List createColumns() {
		return columns;
	}

	protected String[] computeColumnNames() {
		String[] names = new String[columns.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((ColumnDescriptor) columns.get(i)).getName();
		}
		return names;
	}
}
