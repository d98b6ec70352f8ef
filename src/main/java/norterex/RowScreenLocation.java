/*
 * Screen position and visible width of one table row, kept as an insertion marker whose identity
 * also includes the row index.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

final class RowScreenLocation extends InsertionMarker implements CompositeHandler {
   private final int row;

   public static RowScreenLocation ofRow(int row, AutoscrollTable table) {
      Checks.notNull(table);
      Checks.check(MathUtil2.inRange(0L, row, table.getRowCount()));
      Dimension size = table.getSize();
      Rectangle visible = table.getVisibleRect();
      // The y value is row times the fixed row height, taken from the table's top. For example,
      // row 3 at height 20 gives 60 before the point is converted to screen coordinates.
      Point point = new Point(visible.x, row * table.getRowHeight());
      SwingUtilities.convertPointToScreen(point, table);
      return new RowScreenLocation(
              point.x,
              point.y,
              Math.min(visible.x + size.width, visible.x + visible.width) - visible.x,
              row
      );
   }

   private RowScreenLocation(int x, int y, int width, int row) {
      super(x, y, width);
      this.row = row;
   }

   @Override
   public int hashCode() {
      return 31 * super.hashCode() + this.row;
   }

   @Override
   public boolean equals(Object other) {
      // Subclasses never compare equal, because the classes must match exactly; the row must also
      // match, as must the inherited position and width.
      if (other != null && other.getClass() == this.getClass()) {
         RowScreenLocation location = (RowScreenLocation)other;
         return this.row == location.row && super.equals(other);
      } else {
         return false;
      }
   }

   public int getRow() {
      return this.row;
   }
}
