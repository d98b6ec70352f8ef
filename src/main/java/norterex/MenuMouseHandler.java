package norterex;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Mouse handler for flat menu items that trims the menu selection when the pointer leaves an item.
 */
class MenuMouseHandler extends BasicMenuItemUI.MouseInputHandler {
   final FlatMenuItemUI owner;

   MenuMouseHandler(FlatMenuItemUI b) {
      // Qualified super call, needed because MouseInputHandler is an inner class of
      // BasicMenuItemUI.
      b.super();
      this.owner = b;
   }

   @Override
   public void mouseExited(MouseEvent event) {
      MenuSelectionManager manager = MenuSelectionManager.defaultManager();
      int mods = event.getModifiers();
      // any of the three mouse buttons held down
      int modsMask = 28;
      // While a button is held, the event is passed on so drag-selection across menu items keeps
      // working.
      if ((mods & modsMask) != 0) {
         MenuSelectionManager.defaultManager().processMouseEvent(event);
      } else {
         MenuElement[] path = manager.getSelectedPath();
         // Only deselects the item itself; a path ending in a popup menu (an open submenu) is
         // kept.
         if (path.length > 1 && !(path[path.length - 1] instanceof JPopupMenu)) {
            manager.setSelectedPath(this.withoutLast(path));
         }
      }
   }

   /**
    * Returns a copy of the path minus its last element; path must have at least one element.
    */
   private MenuElement[] withoutLast(MenuElement[] path) {
      MenuElement[] trimmed = new MenuElement[path.length - 1];

      for (int i = 0; i < path.length - 1; i++) {
         trimmed[i] = path[i];
      }

      return trimmed;
   }
}
