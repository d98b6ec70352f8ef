package norterex;

import javax.swing.table.TableCellEditor;

/**
 * A column descriptor that also supplies a cell editor and writes edited values back.
 */
public interface CellEditorProvider extends ColumnDescriptor {
	TableCellEditor getCellEditor(Object val);

	void setCellValue(Object resp, Object val);
}
