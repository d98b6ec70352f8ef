/*
 * Supplies a new PathSettings each time panel settings are requested.
 */
package norterex;

final class PathSettingsFactory
  implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new PathSettings();
  }
}
