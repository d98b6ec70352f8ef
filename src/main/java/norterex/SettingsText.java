package norterex;

/**
 * Plain English label texts for the settings window; only the localized label gets an ellipsis
 * from UiMessages, the others are returned as written.
 */
public final class SettingsText {

  public static String settingsLabel() {
    return "Settings";
  }

  public static String makeDefaultLabel() {
    return "Make default";
  }

  public static String localizedSettingsLabel() {
    return UiMessages.appendEllipsis(settingsLabel());
  }

  public static String settingsDescription() {
    return "Configure the settings for this window.";
  }

  public static String tabSizeLabel() {
    return "Tab Size";
  }

  public static String fontFamilyLabel() {
    return "Font Family";
  }

  public static String fontSizeLabel() {
    return "Font Size";
  }

  public static String showWhitespacesLabel() {
    return "Show whitespaces";
  }

  public static String smoothTextLabel() {
    return "Smooth text display";
  }

  public static String showLineNumbersLabel() {
    return "Show line numbers";
  }

  public static String previewLabel() {
    return "Preview";
  }

  /**
   * This text is a key rather than a label, so changing it changes what it identifies.
   */
  public static String fontSizeKey() {
    return "font size";
  }

}
