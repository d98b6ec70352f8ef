/*
 * A shared cell renderer that draws nothing, has a row height of 0 and no label. In
 * DiffPainter.paintRow, the 0 height means the background is skipped.
 */
package norterex;

import java.awt.Graphics;

public final class NoGutter implements CellRenderer {
   public static final NoGutter INSTANCE = new NoGutter();

   private NoGutter() {
   }

   public void paint(TabbedTextView t, TextLine first, Graphics g, int baseline) {
   }

   public int getRowHeight(TabbedTextView t) {
      return 0;
   }

   public String getLabel(TextLine cursor) {
      return null;
   }
}
