/*
 * Draws a one-pixel bevel outline in colors from the current UIManager defaults. A raised bevel
 * puts the light highlight on the top and left edges and the dark shadow on the bottom and right;
 * a lowered bevel puts the shadow top-left and the highlight bottom-right.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIManager;

public final class BevelPainter2 {
   private static Color getHighlightColor() {
      return UIManager.getColor("controlLtHighlight");
   }

   private static Color getShadowColor() {
      return UIManager.getColor("controlShadow");
   }

   private static Color getDarkShadowColor() {
      return UIManager.getColor("controlDkShadow");
   }

   static void paintRaised(Graphics graphics, int x, int y, int width, int height) {
      paintBevel(graphics, x, y, width, height, getHighlightColor(), getDarkShadowColor());
   }

   static void paintLowered(Graphics graphics, int x, int y, int width, int height) {
      paintBevel(graphics, x, y, width, height, getShadowColor(), getHighlightColor());
   }

   private static final void paintBevel(Graphics graphics, int x, int y, int width, int height, Color topLeft, Color bottomRight) {
      // The translate lets the edges be drawn from 0,0, and the matching translate back at the end
      // must stay paired, or later painting on this Graphics is offset.
      graphics.translate(x, y);
      graphics.setColor(topLeft);
      // The top edge stops at width - 2 so the bottom-right color owns the corner pixel. For width
      // 10 the top line covers x 0..8 and the right line is at x 9.
      graphics.drawLine(0, 0, width - 2, 0);
      graphics.drawLine(0, 1, 0, height - 1);
      graphics.setColor(bottomRight);
      graphics.drawLine(width - 1, 0, width - 1, height - 2);
      graphics.drawLine(1, height - 1, width - 1, height - 1);
      graphics.translate(-x, -y);
   }
}
