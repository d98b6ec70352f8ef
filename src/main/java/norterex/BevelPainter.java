package norterex;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints bevelled frames from a light and a dark colour.
 */
public final class BevelPainter {

  /**
   * Paints a one pixel frame around the given rectangle: top and left edge in the light colour,
   * bottom and right edge in the dark colour, so the area looks raised. Swapping the colours makes
   * it look sunken. The colour of the graphics is left at the dark colour.
   */
  public static void drawRaisedBorder(Graphics g, int x, int y, int width, int height, Color light, Color dark) {
    int right = x + width - 1;
    int bottom = y + height - 1;
    g.setColor(light);
    g.drawLine(x, y, right - 1, y);
    g.drawLine(x, y, x, bottom - 1);
    g.setColor(dark);
    g.drawLine(right, y, right, bottom);
    g.drawLine(x, bottom, right, bottom);
  }

  /**
   * Fills the rectangle from corner (x1, y1) to corner (x2, y2), both inclusive, with the current
   * colour or paint; each corner is cut off diagonally by radius pixels, matching the outline of
   * {@link #drawBevelUp}.
   */
  public static void fillBevel(Graphics g, int x1, int y1, int x2, int y2, int radius) {
    if (y2 - y1 >= 2 * radius) {
      g.fillRect(x1, y1 + radius, x2 - x1 + 1, y2 - y1 - 2 * radius + 1);
    }
    for (int i = 0; i < radius; i++) {
      int inset = radius - i;
      int width = x2 - x1 - 2 * inset + 1;
      if (width > 0) {
        g.fillRect(x1 + inset, y1 + i, width, 1);
        g.fillRect(x1 + inset, y2 - i, width, 1);
      }
    }
  }

  /**
   * Draws the outline of the rectangle from corner (x1, y1) to corner (x2, y2), both inclusive,
   * with the corners cut off by radius pixels. With closeCorners the cut corners are bridged by
   * diagonal lines, otherwise they stay open.
   */
  public static void drawBevelUp(Graphics g, int x1, int y1, int x2, int y2, int radius, boolean closeCorners) {
    drawBevelFrame(g, x1, y1, x2, y2, radius);
    drawBevelDown(g, x1, y1, x2, y2, radius);
    if (closeCorners && radius > 1) {
      g.drawLine(x2 - radius + 1, y1 + 1, x2 - 1, y1 + radius - 1);
      g.drawLine(x1 + 1, y2 - radius + 1, x1 + radius - 1, y2 - 1);
      g.drawLine(x1 + 1, y1 + radius - 1, x1 + radius - 1, y1 + 1);
      g.drawLine(x2 - 1, y2 - radius + 1, x2 - radius + 1, y2 - 1);
    }
  }

  /**
   * Draws the top and the left edge of the rectangle from (x1, y1) to (x2, y2), both inclusive,
   * shortened by radius pixels at each end: the lit side of a raised bevel.
   */
  public static void drawBevelFrame(Graphics g, int x1, int y1, int x2, int y2, int radius) {
    g.drawLine(x1 + radius, y1, x2 - radius, y1);
    g.drawLine(x1, y1 + radius, x1, y2 - radius);
  }

  /**
   * Draws the bottom and the right edge of the rectangle from (x1, y1) to (x2, y2), both
   * inclusive, shortened by radius pixels at each end: the shaded side of a raised bevel.
   */
  public static void drawBevelDown(Graphics g, int x1, int y1, int x2, int y2, int radius) {
    g.drawLine(x1 + radius, y2, x2 - radius, y2);
    g.drawLine(x2, y1 + radius, x2, y2 - radius);
  }

  private BevelPainter() {
  }
}
