/*
 * Shared, stateless border that draws two-tone edge lines in colors derived from the component: a
 * darker tone along the top and left, a brighter tone along the bottom and right.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class TwoToneBorder implements Border {
   private static final Border INSTANCE = new TwoToneBorder();

   public static Border getInstance() {
      return INSTANCE;
   }

   /**
    * The private constructor keeps getInstance as the only source.
    */
   private TwoToneBorder() {}

   @Override
   public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
      Color oldColor = graphics.getColor();
      // After translation the lines are drawn relative to the border's own corner. The translation
      // and the color are restored in finally, even if drawing throws.
      graphics.translate(x, y);

      try {
         graphics.setColor(ColorUtils.darker2(component));
         ColorUtil.drawHorizontalLine(graphics, 1, 0, width - 2);
         ColorUtil.drawVerticalLine(graphics, 0, 0, height - 1);
         graphics.setColor(ColorUtils.brighter2(component));
         ColorUtil.drawHorizontalLine(graphics, 1, height - 1, width - 1);
         ColorUtil.drawVerticalLine(graphics, width - 1, 1, height - 2);
      } finally {
         graphics.translate(-x, -y);
         graphics.setColor(oldColor);
      }

   }

   @Override
   public Insets getBorderInsets(Component component) {
      // The insets are 1 at the top and left and 2 at the bottom and right.
      return new Insets(1, 1, 2, 2);
   }

   @Override
   public boolean isBorderOpaque() {
      return false;
   }
}
