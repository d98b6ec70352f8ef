package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row table model over a fixed list of {@link ColumnDescriptor}s; each row is one object that
 * every column renders in its own way.
 */
public final class RowHeightProvider extends RowTableModel {
	private final List columns;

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
