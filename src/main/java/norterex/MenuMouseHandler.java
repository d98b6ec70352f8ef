/*
 * Mouse handler for a flat menu item that hands every event to the default handler except
 * mouseExited. On exit it deselects the item, or forwards the event to the menu selection manager
 * while a button is held.
 */
package norterex;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MouseInputListener;

class MenuMouseHandler implements MouseInputListener {
   final FlatMenuItemUI owner;
   /**
    * The handler of BasicMenuItemUI, which takes every event but mouseExited.
    */
   private final MouseInputListener defaultHandler;

   MenuMouseHandler(FlatMenuItemUI b, MouseInputListener defaultHandler) {
      this.owner = b;
      this.defaultHandler = defaultHandler;
   }

   public void mouseClicked(MouseEvent event) {
      defaultHandler.mouseClicked(event);
   }

   public void mousePressed(MouseEvent event) {
      defaultHandler.mousePressed(event);
   }

   public void mouseReleased(MouseEvent event) {
      defaultHandler.mouseReleased(event);
   }

   public void mouseEntered(MouseEvent event) {
      defaultHandler.mouseEntered(event);
   }

   public void mouseDragged(MouseEvent event) {
      defaultHandler.mouseDragged(event);
   }

   public void mouseMoved(MouseEvent event) {
      defaultHandler.mouseMoved(event);
   }

   @Override
   public void mouseExited(MouseEvent event) {
      MenuSelectionManager manager = MenuSelectionManager.defaultManager();
      int mods = event.getModifiers();
      // any of the three mouse buttons held down
      int modsMask = 28;
      // While a button is down, the manager handles the exit so that a drag can move across menus.
      if ((mods & modsMask) != 0) {
         MenuSelectionManager.defaultManager().processMouseEvent(event);
      } else {
         MenuElement[] path = manager.getSelectedPath();
         // Drops only a trailing item, never a popup menu: [bar, menu, popup, item] becomes [bar,
         // menu, popup], and a path of length 1 is kept.
         if (path.length > 1 && !(path[path.length - 1] instanceof JPopupMenu)) {
            manager.setSelectedPath(this.withoutLast(path));
         }
      }
   }

   private MenuElement[] withoutLast(MenuElement[] path) {
      MenuElement[] trimmed = new MenuElement[path.length - 1];

      for (int i = 0; i < path.length - 1; i++) {
         trimmed[i] = path[i];
      }

      return trimmed;
   }
}
