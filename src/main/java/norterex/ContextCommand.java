package norterex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A column that first maps each row object through the context and hands the result to the
 * wrapped column, for rendering as well as for sorting.
 */
final class ContextCommand implements ColumnDescriptor {

    final ColumnDescriptor delegate;
    final Mapper2 context;
    private final TableCellRenderer renderer;

    ContextCommand(ColumnDescriptor delegate, Mapper2 context) {
        this.delegate = Checks.notNull(delegate);
        this.context = Checks.notNull(context);
        this.renderer = new MappingRenderer();
    }

    public String getName() {
        return delegate.getName();
    }

    public TableCellRenderer getRenderer() {
        return renderer;
    }

    public int compare(Object object1, Object object2, boolean unknownNotNull) {
        return delegate.compare(map(object1), map(object2), unknownNotNull);
    }

    public int computeRowHeight() {
        return delegate.computeRowHeight();
    }

    public PositionMapper getValueProvider() {
        return delegate.getValueProvider();
    }

    /**
     * A null row object stays null.
     */
    Object map(Object value) {
        return value != null ? context.map(value) : null;
    }

    private final class MappingRenderer implements TableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
                int row, int column) {
            return delegate.getRenderer().getTableCellRendererComponent(table, map(value), selected, focused, row,
                    column);
        }
    }
}
