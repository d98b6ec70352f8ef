/*
 * Contract for an owner of a menu bar that can rebuild its menus on request.
 */
package norterex;

import javax.swing.JMenuBar;

public interface MenuBarHolder {
  public void refreshMenus();

  public JMenuBar getMenuBar();
}
