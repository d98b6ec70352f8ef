package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * A 7 by 7 icon whose shape subclasses paint, filled in the color last set.
 */
abstract class PaintedIcon implements Icon {
  private Color color = Color.BLACK;

  /**
   * Paints the shape; the graphics is translated to the icon's origin and set to the color.
   */
  protected abstract void paint(Graphics2D g);

  public void setColor(Color color) {
    this.color = Checks.notNull(color);
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D g2d = (Graphics2D) g.create();
    try {
      g2d.translate(x, y);
      g2d.setColor(color);
      paint(g2d);
    } finally {
      g2d.dispose();
    }
  }

  public int getIconWidth() {
    return 7;
  }

  public int getIconHeight() {
    return 7;
  }
}
