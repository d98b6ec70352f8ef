/*
 * Base for 9x9 icons. The constructor pre-renders a translucent gray gradient square with a darker
 * border into an image. paintIcon fills the component background behind it, draws that image, then
 * lets the subclass draw a glyph in the look-and-feel's text or shadow color.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.UIManager;

abstract class GradientIcon implements Icon {
  private final BufferedImage buffer = new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB);

  protected GradientIcon(int colorTop, int colorBottom) {
    Graphics2D g = buffer.createGraphics();
    try {
      // Each argument becomes the gray level of an ARGB color with alpha 30, so it must lie in
      // 0–255 or Color throws IllegalArgumentException.
      Color colorA = new Color(colorTop, colorTop, colorTop, 30);
      Color colorB = new Color(colorBottom, colorBottom, colorBottom, 30);
      Paint gradient = ColorUtil.createCenteredGradient(4, 4, 3, colorA, colorB, false);
      g.setPaint(gradient);
      g.fillRect(1, 1, 7, 7);
      g.setColor(new Color(0, 0, 0, 80));
      ColorUtil.drawHorizontalLine(g, 1, 0, 7);
      ColorUtil.drawHorizontalLine(g, 1, 8, 7);
      ColorUtil.drawVerticalLine(g, 0, 1, 7);
      ColorUtil.drawVerticalLine(g, 8, 1, 7);
    } finally {
      g.dispose();
    }
  }

  protected abstract void paintGlyph(Graphics2D graphics2D);

  public void paintIcon(Component c, Graphics graphics, int x, int y) {
    Graphics2D g = (Graphics2D) graphics;
    g.translate(x, y);
    try {
      if (c.getBackground() != null) {
        g.setColor(c.getBackground());
      } else {
        g.setColor(Color.WHITE);
      }
      // These three fills cover the square except its four corner pixels, which keep whatever lies
      // beneath the icon.
      g.fillRect(1, 0, 7, 1);
      g.fillRect(0, 1, 9, 7);
      g.fillRect(1, 8, 7, 1);
      g.drawImage(buffer, 0, 0, c);
      // Disabled components get the glyph in controlShadow instead of controlText.
      if (c.isEnabled()) {
        g.setColor(UIManager.getColor("controlText"));
      } else {
        g.setColor(UIManager.getColor("controlShadow"));
      }
      // The origin is already moved to the icon's top-left, so subclasses draw within 0–8 in both
      // directions.
      paintGlyph(g);
    } finally {
      // Undoing the translation in finally leaves the caller's origin unchanged even if the glyph
      // painting throws.
      g.translate(-x, -y);
    }
  }

  public int getIconWidth() {
    return 9;
  }

  public int getIconHeight() {
    return 9;
  }
}
