/*
 * Project settings: a duplicate-free list of root paths plus text, remove and log sub-settings,
 * each created on first get. createSettings registers the names under which these types are
 * stored. visit(SettingsStore) writes them under fixed keys, and visit(SettingsReader) reads them
 * back under the same keys.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RepoConverter implements PanelSettings {

  /**
   * Maps each stored type name to a class and a factory, for example "ProjectSettings" to this
   * class, and adds TableUiSettings' own entries.
   */
  public static SettingsMaps createSettings() {
    ClassRegistry map = new ClassRegistry();

    map.registerWithClass("ProjectSettings", RepoConverter.class, new RepoConverterFactory());
    map.registerWithClass("TextSettings", EncodingSettings.class, new EncodingSettingsFactory());
    map.registerWithClass("RemoveSettings", DeleteOptions.class, new DeleteOptionsFactory());
    map.registerAll(TableUiSettings.createConfig());
    return map;
  }


  private final List rootPaths = new ArrayList();

  private EncodingSettings textSettings;
  private TableUiSettings logSettings;
  private DeleteOptions removeSettings;

  public List getRootPaths() {
    return Collections.unmodifiableList(rootPaths);
  }

  /**
   * Every element passes Checks.notNull before the current list is cleared. addRootPath then drops
   * duplicates and keeps first-seen order.
   */
  public void setRootPaths(List rootPaths) {
    for (Object rootPath : rootPaths) {
      Checks.notNull(rootPath);
    }
    this.rootPaths.clear();
    for (Object rootPath : rootPaths) {
      addRootPath((File) rootPath);
    }
  }

  public EncodingSettings getTextSettings() {
    if (textSettings == null) {
      textSettings = new EncodingSettings();
    }
    return textSettings;
  }

  public TableUiSettings getLogSettings() {
    if (logSettings == null) {
      logSettings = new TableUiSettings();
    }
    return logSettings;
  }

  public DeleteOptions getRemoveSettings() {
    if (removeSettings == null) {
      removeSettings = new DeleteOptions();
    }
    return removeSettings;
  }

  /**
   * Skips a path that is already present by equals, so [a, b, a] becomes [a, b].
   */
  public void addRootPath(File rootPath) {
    if (rootPaths.contains(rootPath)) {
      return;
    }
    rootPaths.add(rootPath);
  }

  /**
   * The fields are written directly rather than through the lazy getters, so a sub-setting never
   * requested is written as null.
   */
  public void visit(SettingsStore w) throws ToolException {
    SettingsHelper.putFiles(w, "rootPaths", this.rootPaths);
    w.setValue("text", textSettings);
    w.setValue("remove", removeSettings);
    w.setValue("log", logSettings);
  }

  /**
   * Each sub-setting is read with its current field as the second argument of getValue. The lazy
   * getters recreate any field that ends up null.
   */
  public void visit(SettingsReader r) throws ToolException {
    setRootPaths(SettingsHelper.getFiles(r, "rootPaths"));
    textSettings = (EncodingSettings) r.getValue("text", textSettings);
    removeSettings = (DeleteOptions) r.getValue(
        "remove", removeSettings);
    logSettings = (TableUiSettings) r.getValue("log", logSettings);
  }
}
