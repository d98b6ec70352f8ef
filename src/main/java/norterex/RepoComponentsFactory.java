/*
 * Supplies a new RepoComponents each time panel settings are requested.
 */
package norterex;

final class RepoComponentsFactory
  implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new RepoComponents();
  }
}
