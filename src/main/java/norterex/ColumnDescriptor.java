package norterex;

import javax.swing.table.TableCellRenderer;

/**
 * Describes one table column: its header name, cell renderer, value comparison, row height and
 * value provider.
 */
public interface ColumnDescriptor {

	/**
	 * @return the name of the column's header label
	 */
	public String getName();
	public TableCellRenderer getRenderer();
	public int compare(Object object1, Object object2, boolean unknownNotNull);

	public int computeRowHeight();
	public PositionMapper getValueProvider();
}
