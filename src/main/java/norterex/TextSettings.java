/*
 * Holds the font, color and text action settings for text components, each created empty on first
 * access through its getter. createSettingsRoot registers this class and its three parts with
 * their factories under fixed names, and the two visit methods write and read the parts under the
 * keys "font", "colors" and "actions".
 */
package norterex;

public final class TextSettings implements PanelSettings {
  private ProcessEnv fontSettings;
  private ConflictColorSetting colorSettings;
  private SmartEditSettings actionSettings;

  public static SettingsMaps createSettingsRoot() {
    ClassRegistry root = new ClassRegistry();
    root.registerWithClass("GlobalTextSettings", TextSettings.class, new TextSettingsFactory());

    root.registerWithClass("FontSettings", ProcessEnv.class, new ProcessEnvFactory());
    root.registerWithClass("ColorSettings", ConflictColorSetting.class, new ConflictColorSettingFactory());
    root.registerWithClass("TextActionSettings", SmartEditSettings.class, new SmartEditSettingsFactory());

    return root;
  }

  public ProcessEnv getFontSettings() {
    if (fontSettings == null) {
      fontSettings = new ProcessEnv();
    }
    return fontSettings;
  }

  public ConflictColorSetting getColorSettings() {
    if (colorSettings == null) {
      colorSettings = new ConflictColorSetting();
    }
    return colorSettings;
  }

  public SmartEditSettings getActionSettings() {
    if (actionSettings == null) {
      actionSettings = new SmartEditSettings();
    }
    return actionSettings;
  }

  public void visit(SettingsStore visitor) throws ToolException {
    // Fields are written as they stand, so a part never accessed through its getter is stored as
    // null.
    visitor.setValue("font", fontSettings);
    visitor.setValue("colors", colorSettings);
    visitor.setValue("actions", actionSettings);
  }

  public void visit(SettingsReader visitor) throws ToolException {
    // Missing keys come back as null, and the lazy getters then replace them with fresh defaults.
    fontSettings = (ProcessEnv) visitor.getValue("font", (PanelSettings) null);
    colorSettings = (ConflictColorSetting) visitor.getValue("colors", (PanelSettings) null);
    actionSettings = (SmartEditSettings) visitor.getValue("actions", (PanelSettings) null);
  }
}
