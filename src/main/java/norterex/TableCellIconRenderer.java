/*
 * Renders table cells with the default table-header renderer. When that renderer returns a JLabel,
 * the alignment policy is applied, along with an icon that subclasses pick from the enabled or
 * disabled label foreground color. The table's enabled state decides both the label's state and
 * which color is passed.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class TableCellIconRenderer implements TableCellRenderer {
    /**
     * Taken from a temporary JTable at class load and shared by all instances.
     */
    private static final TableCellRenderer headerRenderer = new JTable().getTableHeader().getDefaultRenderer();
    private static final Color foreground = UIManager.getColor("Label.foreground");
    private static final Color disabledForeground = UIManager.getColor("Label.disabledForeground");
    private Alignment iconPolicy = Alignment.LEFT;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component = headerRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            iconPolicy.applyToLabel(label);
            iconPolicy.applyTextPosition(label);
            boolean enabled = table.isEnabled();
            label.setEnabled(enabled);
            Icon icon = iconFor(enabled ? foreground : disabledForeground);
            label.setIcon(icon);
            // Setting the same icon as the disabled icon stops Swing from deriving a greyed copy;
            // the enabled state is already reflected in the color passed in.
            label.setDisabledIcon(icon);
        }

        return component;
    }

    /**
     * Returns null here, so no icon appears unless a subclass overrides this.
     */
    protected Icon iconFor(Color color) {
        return null;
    }
}
