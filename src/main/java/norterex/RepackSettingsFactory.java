/*
 * Supplies a new RepackSettings each time panel settings are requested.
 */
package norterex;

final class RepackSettingsFactory
  implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new RepackSettings();
  }
}
