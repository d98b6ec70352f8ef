package norterex;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Describes an editable table column: its header name, renderer, the editor for a value, how an
 * edited value is written back, value comparison, row spacing and an optional extra menu.
 */
interface TableColumnSpec {

	String getColumnName();

	TableCellRenderer getRenderer();

	/**
	 * @return the editor, prepared for the given value
	 */
	TableCellEditor withValue(Object value);

	/**
	 * Writes the edited value back into the row object.
	 */
	void applyValue(Object object, Object value);

	int compareValues(Object x, Object y, boolean descending);

	int getRowSpacing();

	/**
	 * @return extra menu entries for this column, or null
	 */
	MenuContributor getAdditionalMenu();
}
