/*
 * A 12-pixel-wide clickable box at a fixed position inside another component, which runs a
 * CommandAction when clicked. Its y position is shifted at paint and hit-test time by one of two
 * offsets passed in by the caller, chosen by the vertical flag. Background colour and border are
 * shared by all instances and set once at class load.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

final class ExpanderButton {
   private static final Color panelBackground;
   private static final Border border;
   private final int x;
   private final int y;
   private final int height;
   private final CommandAction action;
   private final boolean vertical;

   public ExpanderButton(int x, int y, int height, CommandAction action, boolean vertical) {
      this.x = x;
      this.y = y;
      this.height = height;
      this.action = action;
      this.vertical = vertical;
   }

   /**
    * Hit test with inclusive edges over x to x+12 and the shifted y range. Example: x=10, y=5,
    * height=20, vertical and extraY=30 accept x from 10 to 22 and y from 35 to 55.
    */
   public boolean contains(int x, int y, int extraY, int extraHeight) {
      int actualExtraY = this.vertical ? extraY : extraHeight;
      return this.x <= x && x <= this.x + 12 && this.y + actualExtraY <= y && y <= this.y + this.height + actualExtraY;
   }

   /**
    * Fills the panel background, draws a light gray border, and centres the action's icon, if it
    * has one, inside the 12 by height box.
    */
   public void paint(Graphics graphics, int extraY, int extraHeight) {
      int actualExtraY = this.vertical ? extraY : extraHeight;
      graphics.setColor(panelBackground);
      graphics.fillRect(this.x, this.y + actualExtraY, 12, this.height);
      border.paintBorder(null, graphics, this.x, this.y + actualExtraY, 12, this.height);
      Icon icon = this.action.getIcon3();
      if (icon != null) {
         icon.paintIcon(null, graphics, this.x + (12 - icon.getIconWidth()) / 2, this.y + (this.height - icon.getIconHeight()) / 2 + actualExtraY);
      }
   }

   public void handleMouse(MouseEvent event) {
      // Passes the mouse event's source and id to the action, with no command string.
      this.action.actionPerformed(new ActionEvent(event.getSource(), event.getID(), (String)null));
   }

   static {
      panelBackground = UIManager.getColor("Panel.background");
      border = new LineBorder(Color.LIGHT_GRAY);
   }
}
