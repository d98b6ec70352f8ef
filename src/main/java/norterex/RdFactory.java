package norterex;

/**
 * Supplies a fresh RdPanelSettings on every create call.
 */
final class RdFactory implements PanelFactoryProvider {
  public PanelSettings create() {
    return new RdPanelSettings();
  }
}
