package norterex;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;

/** An abstract implementation of a table model that forwards calls by
    adapters to a <code>TableModel</code> provided during
    construction. It makes implementing the subclass easier in cases
    in which only some of the calls of a table model have to modified,
    fixed, re-arranged and so on.
    <p>
    Subclasses should override {@link #getValueAt(int,int)}.

    @see #getModel()

 */
public abstract class ForwardingTableModel extends TableDataModel implements TableModelListener {

    private final TableDataModel model;

    /**
     @param model the model to forward
     @see #getModel()
     */
    protected ForwardingTableModel(final TableDataModel model) {
        Checks.notNull(model);
        this.model = model;
        // The forwarder registers itself on the wrapped model for its whole lifetime. The listener
        // is never removed here.
        this.model.addTableModelListener(this);
    }

    @Override
    protected TableCellRenderer getCellRendererAt(final int row, final int column) {
        return model.getCellRendererAt(row, column);
    }

    /**
     * The column structure is final and always comes from the wrapped model, so subclasses can
     * only alter row values and items.
     */
    @Override
    public final int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public final String getColumnName(final int columnIndex) {
        return model.getColumnName(columnIndex);
    }

    @Override
    public final boolean isColumnVisible(final int columnIndex) {
        return model.isColumnVisible(columnIndex);
    }

    @Override
    protected final String[] computeColumnNames() {
        return model.computeColumnNames();
    }

    /** Returns the forwarded model.
     */
    final TableDataModel getModel() {
        return model;
    }

    @Override
    public Object getRowValue(final int rowIndex) {
        return model.getRowValue(rowIndex);
    }

    /**
     * The row count is taken from the wrapped model, so subclasses may reorder or change values
     * but not add or drop rows.
     */
    public final int getRowCount() {
        return model.getRowCount();
    }

    public Object getValueAt(final int rowIndex, final int columnIndex) {
        return model.getValueAt(rowIndex, columnIndex);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return model.isCellEditable(rowIndex, columnIndex);
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        model.setValueAt(aValue, rowIndex, columnIndex);
    }
}
