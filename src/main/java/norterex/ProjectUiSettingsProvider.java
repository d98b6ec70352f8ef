/*
 * Supplies a new ProjectUiSettings instance on every create call.
 */
package norterex;

final class ProjectUiSettingsProvider implements PanelFactoryProvider {
  @Override
  public PanelSettings create() {
    return new ProjectUiSettings();
  }
}
