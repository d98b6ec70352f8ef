package norterex;

import javax.swing.table.TableCellRenderer;

/**
 * Column that shows the values of another column after converting them to text; name, sorting,
 * row height and value provider stay those of the other column.
 */
class ConvertingColumn implements ColumnDescriptor {

    final ColumnDescriptor delegate;
    final TextConverter converter;
    private final TableCellRenderer renderer;

    ConvertingColumn(ColumnDescriptor delegate, TextConverter converter) {
        this.delegate = delegate;
        this.converter = converter;
        this.renderer = new ConvertingCellRenderer(this);
    }

    public String getName() {
        return delegate.getName();
    }

    public TableCellRenderer getRenderer() {
        return renderer;
    }

    public int compare(Object object1, Object object2, boolean unknownNotNull) {
        return delegate.compare(object1, object2, unknownNotNull);
    }

    public int computeRowHeight() {
        return delegate.computeRowHeight();
    }

    public PositionMapper getValueProvider() {
        return delegate.getValueProvider();
    }
}
