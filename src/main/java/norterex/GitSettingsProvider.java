package norterex;

/**
 * Creates a new GitSettings settings panel on each call.
 */
final class GitSettingsProvider implements PanelFactoryProvider {
  public PanelSettings create() {
    return new GitSettings();
  }
}
