package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * Icon, consisting of one or more {@link IconSettings layers}.
 */
public final class IconImage implements Icon {
  /**
   * Layers paint in insertion order, so later layers draw over earlier ones.
   */
  private final List layers = new ArrayList();
  private final int width;
  private final int height;

  /**
   * Constructs an instance with the specified size.
   *
   * @param width  icon width.
   * @param height icon height.
   */
  public IconImage(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Paints this icon.
   *
   * @param c component.
   * @param g graphics context.
   * @param x x-coordinate.
   * @param y y-coordinate.
   */
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Layers without an icon or marked invisible are skipped.
    for (Iterator i = layers.iterator(); i.hasNext();) {
      IconSettings layer = (IconSettings) i.next();
      if (layer.icon == null || !layer.visible) {
        continue;
      }

      // Each layer is shifted by its own offset; the finally block undoes the shift even
      // if painting throws, so later layers and the caller keep the original origin.
      g.translate(layer.x, layer.y);
      try {
        layer.icon.paintIcon(c, g, x, y);
      } finally {
        g.translate(-layer.x, -layer.y);
      }
    }
  }

  /**
   * Gets the width of the icon.
   *
   * @return icon width.
   */
  public int getIconWidth() {
    return width;
  }

  /**
   * Gets the height of the icon.
   *
   * @return icon height.
   */
  public int getIconHeight() {
    return height;
  }

  /**
   * Adds a new layer.
   *
   * @return created settings.
   */
  public IconSettings addLayer() {
    IconSettings layer = new IconSettings();
    layers.add(layer);
    return layer;
  }
}
