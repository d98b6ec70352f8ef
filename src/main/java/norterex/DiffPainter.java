/*
 * Static drawing helpers for a row in a tabbed text view: the row background, a colour band for a
 * change region, and border lines above and below that band. Each band is placed from the font
 * metrics, running from baseline minus ascent for one font height.
 */
package norterex;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public final class DiffPainter {
   public static final Color noteColor = new Color(255, 255, 230);
   public static final Color whiteColor = new Color(255, 255, 255);
   public static final Color lightGray = new Color(246, 246, 246);
   public static final Color gray = new Color(192, 192, 192);

   /**
    * Paints the background when the indent policy reports a positive row height; a zero height, as
    * with NoGutter, skips it. It then fills the region band across the clip width, and lastly lets
    * the indent policy paint the row.
    */
   public static void paintRow(TabbedTextView t, Graphics g, TextLine cursor, int y, ChangeSource source, Color background) {
      int clipMinX = g.getClipBounds().x;
      int clipMaxX = g.getClipBounds().x + g.getClipBounds().width;
      FontMetrics fm = t.getMetrics();
      CellRenderer display = t.getIndentPolicy();
      int rowHeight = display.getRowHeight(t);
      if (rowHeight > 0) {
         paintBackground(t, g, y, background);
      }

      RegionRenderer region = source.first(cursor);
      if (region != null) {
         fillRowBand(g, fm, y, clipMinX, clipMaxX, region.getFillColor());
      }

      display.paint(t, cursor, g, y);
   }

   /**
    * The top line takes the previous region's colour and the bottom line takes the current
    * region's colour; a null region draws no line.
    */
   public static void paintLineBorders(Graphics g, int y, FontMetrics fm, RegionRenderer prevRegion, RegionRenderer region) {
      drawTopLine(fm, g, y, prevRegion);
      drawBottomLine(fm, g, y, region);
   }

   public static void paintBackground(TabbedTextView t, Graphics g, int y, Color color) {
      int rowHeight = t.getIndentPolicy().getRowHeight(t);
      FontMetrics fm = t.getMetrics();
      // The horizontal extent here is 0 to rowHeight - 1, not the clip width.
      fillRowBand(g, fm, y, 0, rowHeight - 1, color);
   }

   private static void fillRowBand(Graphics g, FontMetrics fm, int baseY, int minX, int maxX, Color color) {
      int height = fm.getHeight();
      int topOffset = fm.getAscent();
      g.setColor(color);
      // The width is inclusive of maxX. With baseY 20, ascent 12 and height 16, the band covers
      // rows 8 to 23.
      g.fillRect(minX, baseY - topOffset, maxX - minX + 1, height);
   }

   private static void drawTopLine(FontMetrics fm, Graphics g, int y, RegionRenderer region) {
      if (region == null) {
         return;
      }

      int clipMinX = g.getClipBounds().x;
      int clipMaxX = g.getClipBounds().x + g.getClipBounds().width;
      int lineY = y - fm.getAscent();
      g.setColor(region.getLineColor());
      g.drawLine(clipMinX, lineY, clipMaxX, lineY);
   }

   private static void drawBottomLine(FontMetrics fm, Graphics g, int y, RegionRenderer region) {
      if (region == null) {
         return;
      }

      int clipMinX = g.getClipBounds().x;
      int clipMaxX = g.getClipBounds().x + g.getClipBounds().width;
      // This is the band's last pixel row: 20 - 12 + 16 - 1 = 23 in the example above.
      int lineY = y - fm.getAscent() + fm.getHeight() - 1;
      g.setColor(region.getLineColor());
      g.drawLine(clipMinX, lineY, clipMaxX, lineY);
   }
}
