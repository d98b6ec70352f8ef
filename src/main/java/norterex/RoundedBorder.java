/*
 * Border that paints a raised bevel in a darker variant of the component's background (brightness
 * factor 0.8) and reserves 3 pixels on each side. It reports itself as not opaque, so what lies
 * beneath shows through.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.Border;

public class RoundedBorder implements Border {

  //######################################################################################################################
  // Implementation of interface Border
  //

  public void paintBorder(Component pThis, Graphics pG, int pX, int pY, int pWidth, int pHeight) {
    if (pThis == null) {
      return;
    }

    // Translating lets the bevel use component-relative coordinates, and the finally block undoes
    // the translation so later painting is not offset.
    pG.translate(pX, pY);
    try {
      pG.setColor(ColorUtil.adjustSaturationAndBrightness(pThis.getBackground(), 1.0, 0.8));
      // Starting at (1, 1) with the size reduced by 3 keeps the bevel inside the insets. For
      // example, a 100x20 border draws a 97x17 bevel.
      BevelPainter.drawBevelUp((Graphics2D)pG, 1, 1, pWidth - 3, pHeight - 3, 2, true);
    } finally {
      pG.translate(-pX, -pY);
    }
  }

  /**
   * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
   */
  public Insets getBorderInsets(Component pC) {
    return new Insets(3, 3, 3, 3);
  }

  /**
   * @see javax.swing.border.Border#isBorderOpaque()
   */
  public boolean isBorderOpaque() {
    return false;
  }
}
