/*
 * Supplies a new ProxySettings instance as the panel settings on each create call.
 */
package norterex;

final class DetailFactory
  implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new ProxySettings();
  }
}
