/*
 * Base table model whose column count and names come from an array that subclasses compute on
 * request. A cell counts as editable when the subclass supplies an editor for it. The model also
 * keeps a reference to its table, which it uses to measure a rendered cell's preferred width.
 */
package norterex;

import java.awt.Component;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class TableDataModel extends AbstractTableModel {
   private String[] columnNames;
   private AutoscrollTable table;

   public abstract Object getRowValue(int row);

   protected abstract String[] computeColumnNames();

   protected TableDataModel() {}

   public final void refreshColumnNames() {
      // Until this first runs the array is null, so the model reports zero columns and null names.
      this.columnNames = this.computeColumnNames();
   }

   protected TableCellEditor getCellEditorAt(int row, int column) {
      return null;
   }

   /**
    * Renders the cell's value as not selected and without focus against the stored table, and
    * returns the component's preferred width; the flag is not used here.
    */
   public int getPreferredCellWidth(int row, int column, boolean flag) {
      TableCellRenderer renderer = this.getCellRendererAt(row, column);
      Object value = this.getValueAt(row, column);
      Component component = renderer.getTableCellRendererComponent(this.table, value, false, false, row, column);
      return component.getPreferredSize().width;
   }

   public AutoscrollTable getTable() {
      return this.table;
   }

   protected void setTable(AutoscrollTable table) {
      this.table = table;
   }

   public boolean isRowSelectable(int row) {
      return true;
   }

   /**
    * Every column is shown unless a subclass hides it; a hidden column is kept in the model but
    * taken out of the table view.
    */
   public boolean isColumnVisible(int column) {
      return true;
   }

   protected TableCellRenderer getCellRendererAt(int row, int column) {
      return CellRenderers.getDefaultRenderer();
   }

   void onComponentClick(Component component, int row, int column) {}

   @Override
   public int getColumnCount() {
      return this.columnNames == null ? 0 : this.columnNames.length;
   }

   @Override
   public String getColumnName(int column) {
      // A column past the end of the array yields null instead of throwing; a negative index still
      // throws.
      return this.columnNames != null && column < this.columnNames.length ? this.columnNames[column] : null;
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      // Editability follows getCellEditorAt, which returns null here, so no cell is editable
      // unless a subclass supplies an editor.
      return this.getCellEditorAt(row, column) != null;
   }

   @Override
   public void setValueAt(Object value, int row, int column) {}
}
