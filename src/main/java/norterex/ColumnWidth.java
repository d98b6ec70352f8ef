/*
 * Persistable record of one table column's width, keyed by the column's model name. captureWidths
 * builds one record per named column of a table. The visit methods write or read the id and width
 * through settings stores. applyWidths finds the first model column with the matching name and
 * sets both its width and its preferred width.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

public class ColumnWidth
	implements PanelSettings
{
	private String columnId;
	private int width;

	public static List captureWidths(AutoscrollTable table) {
		TableDataModel model = (TableDataModel) table.getModel();
		int columnId = model.getColumnCount();
		List result = new ArrayList();

		for (int col = 0; col < columnId; col++) {
			String id = model.getColumnName(col);
			// Columns whose model name is null are skipped, because the name is the only key used
			// to find the column again.
			if (id == null)
				continue;

			TableColumn column = table.getColumnAt(col);
			result.add(new ColumnWidth(id, column.getWidth()));
		}

		return result;
	}

	/**
	 * The no-argument constructor leaves the fields empty for the reading visit method to fill.
	 */
	public ColumnWidth() {
	}

	private ColumnWidth(String columnId, int width) {
		Checks.check(columnId != null);
		this.columnId = columnId;
		this.width = width;
	}

	public void applyWidths(AutoscrollTable table) {
		TableDataModel model = (TableDataModel) table.getModel();
		int indexFound = -1;
		int columnId = model.getColumnCount();

		for (int pos = 0; pos < columnId; pos++) {
			String name = model.getColumnName(pos);
			if (name != null && name.equals(this.columnId)) {
				indexFound = pos;
				break;
			}
		}

		// An id that matches no current column name leaves the table unchanged.
		if (indexFound == -1)
			return;

		TableColumn column = table.getColumnAt(indexFound);
		column.setWidth(this.width);
		column.setPreferredWidth(this.width);
	}

	public void visit(SettingsStore store) {
		store.setString("id", this.columnId);
		store.setInteger("width", this.width);
	}

	public void visit(SettingsReader reader) throws ToolException {
		// When a key is absent, the current field value is passed as the default.
		this.columnId = reader.getString("id", this.columnId);
		this.width = reader.getInt("width", this.width);
	}
}
