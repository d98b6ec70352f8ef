package norterex;

final class EditorSettingsProvider implements PanelFactoryProvider {
  /**
   * Returns a new, empty EditorSettings on every call; the stored settings fill it afterwards.
   */
  public PanelSettings create() {
    return EditorSettings.create();
  }
}
