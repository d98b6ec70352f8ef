/*
 * Something that reports its bounds and paints itself onto a Graphics2D.
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Paintable {
  Rectangle getBounds();
  void paintTo(Graphics2D gfx);
}
