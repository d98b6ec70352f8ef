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

  private BevelPainter() {
  }
}
