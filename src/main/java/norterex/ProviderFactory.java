package norterex;

/**
 * Creates a fresh ProviderSettings for each call.
 */
final class ProviderFactory implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new ProviderSettings();
  }
}
