package norterex;

/**
 * Creates a fresh CompareSettings3 for each call.
 */
final class ProviderFactory implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new CompareSettings3();
  }
}
