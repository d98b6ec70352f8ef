/*
 * Abstract table cell renderer that also acts as its own column descriptor. The column name is the
 * label given at construction, getRenderer returns this instance, and getValueProvider returns
 * null. Subclasses supply only formatValue.
 */
package norterex;

import javax.swing.table.TableCellRenderer;

public abstract class BaseCellRenderer extends CellRendererBase implements ColumnDescriptor {
    private final String label;

    protected abstract String formatValue(Object o);

    public BaseCellRenderer(Alignment alignment, String label) {
        super(alignment);
        this.label = label;
    }

    public final String getName() {
        return label;
    }

    public final TableCellRenderer getRenderer() {
        return this;
    }

    public PositionMapper getValueProvider() {
        return null;
    }
}
