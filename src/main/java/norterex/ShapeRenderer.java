/*
 * Fills and outlines an eight-point polygon that joins a span at x=0 to a span at x=k, using the
 * fill and line colors from the renderer.
 */
package norterex;

import java.awt.Graphics;

final class ShapeRenderer {

  public ShapeRenderer(int i, int j, int k, int l, RegionRenderer colorregistry) {
    leftTop = i;
    leftBottom = j;
    rightTop = k;
    rightBottom = l;
    colorRegistry = colorregistry;
  }

  public void paint(Graphics g, int i, int j, int k, int l, int i1) {
    // The top edge is flat from x 0 to i at leftTop+l, slants to rightTop+i1 between i and j, and
    // is flat again to k. For example, i=2, j=8, k=10, leftTop=0, rightTop=5 and l=i1=0 give
    // (0,0), (2,0), (8,5), (10,5).
    int ai[] = {
        0, i, j, k, k, j, i, 0
    };
    int ai1[] = {
        leftTop + l, leftTop + l, rightTop + i1, rightTop + i1, rightBottom + i1, rightBottom + i1, leftBottom + l, leftBottom + l
    };
    g.setColor(colorRegistry.getFillColor());
    g.fillPolygon(ai, ai1, 8);
    g.setColor(colorRegistry.getLineColor());
    g.drawPolygon(ai, ai1, 8);
  }

  private final int leftTop;
  private final int leftBottom;
  private final int rightTop;
  private final int rightBottom;
  
  private final RegionRenderer colorRegistry;
}
