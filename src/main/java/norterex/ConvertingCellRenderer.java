/*
 * A table cell renderer that runs each non-null cell value through its owning column's converter
 * and passes the resulting list to the delegate column's renderer.
 */
package norterex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class ConvertingCellRenderer implements TableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
            int row, int column) {
        Object singleValue = value;
        // A null value skips conversion and reaches the delegate renderer unchanged.
        if (singleValue != null) {
            singleValue = owner.converter.convert(singleValue);
        }
        return owner.delegate.getRenderer().getTableCellRendererComponent(table, singleValue, selected, focused,
                row, column);
    }

    ConvertingCellRenderer(ConvertingColumn owner) {
        this.owner = owner;
    }

    final ConvertingColumn owner;
}
