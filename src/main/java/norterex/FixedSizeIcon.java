package norterex;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that paints nothing and only reserves the given width and height, for example to keep
 * labels aligned.
 */
public final class FixedSizeIcon implements Icon {

  private final int height;

  private final int width;

  /**
   * Takes height before width, unlike Swing's usual width-then-height order.
   */
  public FixedSizeIcon(int height, int width) {
    this.height = height;
    this.width = width;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  public int getIconWidth() {
    return this.width;
  }

  public int getIconHeight() {
    return this.height;
  }
}
