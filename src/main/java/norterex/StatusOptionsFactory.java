/*
 * Supplies a new StatusOptions each time panel settings are requested.
 */
package norterex;

final class StatusOptionsFactory
  implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new StatusOptions();
  }
}
