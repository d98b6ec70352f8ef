/*
 * Callback that receives a JMenu together with the name it is to be added under.
 */
package norterex;

import javax.swing.JMenu;

public interface MenuContributor2 {
  void addMenu(String menuName, JMenu menu);
}
