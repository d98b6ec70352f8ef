/*
 * Paints a one-pixel bevel with caller-supplied colours. An enabled component gets highlight on
 * the top and left and shadow on the bottom and right; a disabled one gets a flat rectangle. Both
 * cases add an inner shadow line inside the bottom and right.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

class ColoredBevelBorder implements Border, UIResource {
  private final Color highlight;
  private final Color shadow;
  private final Color disabledColor;
  private final Color innerShadow;

  ColoredBevelBorder(
      final Color highlight,
      final Color shadow,
      final Color disabledColor,
      final Color innerShadow) {
    this.highlight = highlight;
    this.shadow = shadow;
    this.disabledColor = disabledColor;
    this.innerShadow = innerShadow;
  }

  public void paintBorder(final Component c, final Graphics g, int x, int y, int width, int height) {
    // Drawing is done at origin 0,0. The finally block undoes the translation even if painting
    // throws, so the caller's Graphics is left where it was.
    g.translate(x, y);
    try {
      if (c.isEnabled()) {
        g.setColor(highlight);
        ColorUtil.drawHorizontalLine(g, 0, 0, width - 1);
        ColorUtil.drawVerticalLine(g, 0, 1, height - 2);
        g.setColor(shadow);
        ColorUtil.drawHorizontalLine(g, 1, height - 1, width - 1);
        ColorUtil.drawVerticalLine(g, width - 1, 1, height - 2);
      }
      else {
        g.setColor(disabledColor);
        g.drawRect(0, 0, width - 1, height - 1);
      }
      g.setColor(innerShadow);
      ColorUtil.drawHorizontalLine(g, 1, height - 2, width - 2);
      ColorUtil.drawVerticalLine(g, width - 2, 1, height - 3);

      if (c.isEnabled()) {
        // draw edge pixels
        ColorUtil.drawPoint(g, 0, height - 1);
        ColorUtil.drawPoint(g, width - 1, 0);
      }
    } finally {
      g.translate(-x, -y);
    }
  }

  public Insets getBorderInsets(final Component c) {
    // One pixel on the top and left, and two on the bottom and right to cover the outer edge plus
    // the inner shadow line.
    return new Insets(1, 1, 2, 2);
  }

  public boolean isBorderOpaque() {
    return false;
  }
}
