package norterex;

final class GithubSettingsProvider implements PanelFactoryProvider {
  /**
   * Returns a new GithubSettings on every call, so no instance is shared.
   */
  public PanelSettings create() {
    return new GithubSettings();
  }
}
