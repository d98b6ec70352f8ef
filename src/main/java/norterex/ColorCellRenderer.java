/*
 * Renders a table cell as an opaque label whose background is the cell's Color value. When
 * bordered, a 2 by 5 pixel matte border in the table's selection or normal background colour
 * insets the colour swatch within the cell.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class ColorCellRenderer extends JLabel implements TableCellRenderer {
   private Border unselectedBorder;
   private Border selectedBorder;
   private boolean bordered = true;

   protected ColorCellRenderer(boolean isBordered) {
      this.bordered = isBordered;
      this.setOpaque(true);
   }

   public Component getTableCellRendererComponent(JTable table, Object color, boolean isSelected, boolean hasFocus, int row, int column) {
      this.setBackground((Color)color);
      if (this.bordered) {
         if (isSelected) {
            // Each border is built on first use and then reused, so later changes to the table's
            // colours are not picked up.
            if (this.selectedBorder == null) {
               this.selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
            }

            this.setBorder(this.selectedBorder);
         } else {
            if (this.unselectedBorder == null) {
               this.unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
            }

            this.setBorder(this.unselectedBorder);
         }
      }

      return this;
   }
}
