package norterex;

/**
 * Supplies a fresh EncodingSettings on every create call.
 */
final class RdFactory implements PanelFactoryProvider {
  public PanelSettings create() {
    return new EncodingSettings();
  }
}
