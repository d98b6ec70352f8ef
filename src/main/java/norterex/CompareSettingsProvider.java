/*
 * Supplies a new CompareSettings instance on every create call.
 */
package norterex;

final class CompareSettingsProvider implements PanelFactoryProvider {
  @Override
  public PanelSettings create() {
    return new CompareSettings();
  }
}
