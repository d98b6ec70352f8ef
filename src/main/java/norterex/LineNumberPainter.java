/*
 * Paints line numbers in a gutter for a TabbedTextView. The gutter width comes from getRowHeight,
 * sized to the widest number the document can show, and paint right-aligns each number inside it.
 * A single shared instance is used.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;

public final class LineNumberPainter implements CellRenderer {
   public static final LineNumberPainter INSTANCE = new LineNumberPainter();

   private LineNumberPainter() {
   }

   public void paint(TabbedTextView view, TextLine line, Graphics graphics, int y) {
      // indexOf yields -1 for a line not in the root's list, which prints as "0".
      String text = formatLineNumber(view.getTabDocument().getRoot().getLines().indexOf(line));
      graphics.setColor(Color.black);
      int textWidth = view.getMetrics().stringWidth(text);
      // Right-aligns the number so it ends 8 pixels before the gutter's right edge.
      graphics.drawString(text, this.getRowHeight(view) - 8 - textWidth, y);
   }

   public int getRowHeight(TabbedTextView view) {
      // A string of '9' characters, as long as DigitCounter.countDigits returns for the line count
      // plus one, stands for the widest number to fit.
      String widestNumber = StringUtils.padRight("", DigitCounter.countDigits(view.getTabDocument().getRoot().getLines().size() + 1), '9');
      return view.getMetrics().stringWidth(widestNumber) + 8;
   }

   public String getLabel(TextLine line) {
      return null;
   }

   private static String formatLineNumber(int index) {
      return String.valueOf(index + 1);
   }
}
