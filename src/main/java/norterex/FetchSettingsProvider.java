/*
 * Creates a new FetchSettings settings panel on each call.
 */
package norterex;

final class FetchSettingsProvider implements PanelFactoryProvider {
  public PanelSettings create() {
    return new FetchSettings();
  }
}
