/*
 * Header that asks the renderer component of the column under the mouse for its tooltip. It
 * renders that column's header value, sizes the component to the header cell and moves the mouse
 * point into the cell's coordinates. The component is then queried with a copied event. When no
 * column is under the mouse or no tooltip results, the header's own tooltip text is used.
 */
package norterex;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header that shows the tooltip of the column header under the mouse.
 */
final class TooltipTableHeader extends JTableHeader {

    public TooltipTableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        Point point = event.getPoint();
        // Returns -1 when x lies past the last column.
        int column = columnModel.getColumnIndexAtX(point.x);
        String tooltip = null;
        if (column != -1) {
            TableColumn column_ = columnModel.getColumn(column);
            TableCellRenderer renderer = column_.getHeaderRenderer();
            if (renderer == null) {
                // Columns without their own header renderer use the header's default renderer.
                renderer = getDefaultRenderer();
            }
            // Row -1 denotes the header cell. The value is rendered unselected and unfocused.
            Component component = renderer.getTableCellRendererComponent(getTable(),
                    column_.getHeaderValue(), false, false, -1, column);
            if (component instanceof JComponent) {
                JComponent jcomponent = (JComponent) component;
                Rectangle headerRectangle = getHeaderRect(column);
                // The renderer component is not laid out in a container, so it receives the cell's
                // bounds before being queried.
                jcomponent.setBounds(headerRectangle);
                // Example: for a cell starting at x = 120 with the mouse at (150, 8), the point
                // becomes (30, 8) in component coordinates.
                point.translate(-headerRectangle.x, -headerRectangle.y);
                MouseEvent newEvent = new MouseEvent(jcomponent,
                        event.getID(), event.getWhen(), event.getModifiers(),
                        point.x, point.y, event.getClickCount(),
                        event.isPopupTrigger());
                tooltip = jcomponent.getToolTipText(newEvent);
            }
        }
        if (tooltip == null) {
            // Falls back to the header's own tooltip text.
            tooltip = getToolTipText();
        }
        return tooltip;
    }
}
