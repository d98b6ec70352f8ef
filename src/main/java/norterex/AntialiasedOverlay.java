/*
 * Paints the owner's current highlight as a translucent black outline, 1.5 pixels wide and
 * antialiased. Nothing is drawn while the owner's highlight is null.
 */
package norterex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class AntialiasedOverlay extends JComponent {
   final HighlightOverlay owner;

   AntialiasedOverlay(HighlightOverlay owner) {
      this.owner = owner;
   }

   @Override
   protected void paintComponent(Graphics graphics) {
      if (this.owner.highlight != null) {
         Graphics2D g2 = (Graphics2D)graphics;
         Point origin = new Point(0, 0);
         // Converting the screen origin into the overlay's coordinates gives the translation that
         // makes shapes given in screen coordinates land at the matching spot in the overlay.
         SwingUtilities.convertPointFromScreen(origin, this.owner.overlay);
         Object oldHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         g2.translate(origin.x, origin.y);

         try {
            g2.setColor(ColorUtil.withAlpha(Color.BLACK, 192));
            // Both constants are 1, which selects round caps and round joins.
            g2.setStroke(new BasicStroke(1.5F, 1, 1));
            this.owner.highlight.paintTo(g2);
         } finally {
            // The translation and the previous antialiasing hint are restored even if painting
            // throws, so later painting with this Graphics is unaffected.
            g2.translate(-origin.x, -origin.y);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
         }
      }

   }
}
