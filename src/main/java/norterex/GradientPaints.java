/*
 * Static helpers that fill rectangles with two-color linear gradients and build a shadow gradient
 * from Metal look-and-feel colors.
 */
package norterex;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.plaf.metal.MetalLookAndFeel;

final class GradientPaints
{
  /**
   * The gradient runs left to right along y, from x to x + width; for example, x 10 and width 40
   * blend from 10 to 50. The graphics paint stays set to this gradient afterwards.
   */
  public static void fillHorizontalGradient(Graphics2D graphics, int x, int y, int width, int height, Color startColor, Color endColor)
  {
    Point start = new Point(x, y);
    Point end = new Point(x + width, y);
    Rectangle rect = new Rectangle(start.x, start.y, width, height);
    graphics.setPaint(new GradientPaint(start, startColor, end, endColor));
    graphics.fill(rect);
  }

  public static GradientPaint createShadowGradient(int x1, int y1, int x2, int y2)
  {
    // Both ends use the Metal primary control shadow color, with alpha argument 96 at the first
    // point and 128 at the second.
    return new GradientPaint(x1, y1, ColorUtil.withAlpha(MetalLookAndFeel.getPrimaryControlShadow(), 96), x2, y2, ColorUtil.withAlpha(MetalLookAndFeel.getPrimaryControlShadow(), 128));
  }

  /**
   * Same as the horizontal fill, except that the gradient runs top to bottom, from y to y +
   * height.
   */
  public static void fillVerticalGradient(Graphics2D graphics, int x, int y, int width, int height, Color startColor, Color endColor)
  {
    Point start = new Point(x, y);
    Point end = new Point(x, y + height);
    Rectangle rect = new Rectangle(start.x, start.y, width, height);
    graphics.setPaint(new GradientPaint(start, startColor, end, endColor));
    graphics.fill(rect);
  }
}
