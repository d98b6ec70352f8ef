package norterex;

/**
 * Creates a fresh ProxySettings for each call.
 */
final class ProxySettingsFactory
  implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new ProxySettings();
  }
}
