/*
 * Windows check-box look that is shared by every check box, and that skips the dotted focus
 * rectangle on disabled boxes.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsCheckBoxUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class CheckBoxUI extends WindowsCheckBoxUI {
   private static final CheckBoxUI SHARED_UI = new CheckBoxUI();
   private boolean enabled;

   public static ComponentUI createUI(JComponent c) {
      return SHARED_UI;
   }

   /**
    * Synchronized because a single instance paints every box: the enabled flag recorded here is
    * read by paintFocus during super.paint.
    */
   @Override
   public synchronized void paint(Graphics g, JComponent c) {
      this.enabled = c.isEnabled();
      super.paint(g, c);
   }

   protected void paintFocus(Graphics g, Rectangle t, Dimension d) {
      if (!this.enabled) {
         return;
      }

      g.setColor(this.getFocusColor());
      // The rectangle extends beyond the text rect: text at (10,5) sized 40x12 gives a dotted rect
      // at (8,4) sized 42x14.
      DottedBorder.drawDottedRect(g, t.x - 2, t.y - 1, t.width + 2, t.height + 2);
   }
}
