/*
 * Supplies a JPopupMenu through createPopupMenu() for implementors to build on demand.
 */
package norterex;

import javax.swing.JPopupMenu;

public interface PopupMenuProvider {
    JPopupMenu createPopupMenu();
}
