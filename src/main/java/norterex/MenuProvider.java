/*
 * Wraps a Menu given at construction and builds a Swing JMenu from it on request by passing the
 * registry and contributor to Menu.buildMenu.
 */
package norterex;

import javax.swing.JMenu;

public final class MenuProvider
{
  private final Menu menuSource;

  public MenuProvider( Menu menu)
  {
    menuSource = Checks.notNull(menu);
  }

  public Menu getSource()
  {
    return menuSource;
  }

  public JMenu createMenu( FrameRegistry      frameRegistry,
                           MenuContributor2 menuContributor)
  {
    return menuSource.buildMenu(frameRegistry, menuContributor);
  }
}
