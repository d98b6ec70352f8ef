/*
 * Holds ProjectSettings per project File plus one default, each created lazily by getStore.
 * writeStores and readStores persist the default under indexKey and each listed file's settings
 * under keyPrefix plus that file's path.
 */
package norterex;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one settings object per project file plus a default one.
 */
class FileStateStore {

  private ProjectSettings defaultStore;
  private final Map fileStores = new HashMap();

  /**
   * A null file selects the shared default. Other files are keyed by File equality, so the same
   * path returns the same object on every call.
   */
  public ProjectSettings getStore(File fileOrNull) {
    if (fileOrNull == null) {
      if (defaultStore == null) {
        defaultStore = new ProjectSettings();
      }
      return defaultStore;
    }

    ProjectSettings store = (ProjectSettings) fileStores.get(fileOrNull);
    if (store == null) {
      store = new ProjectSettings();
      fileStores.put(fileOrNull, store);
    }
    return store;
  }

  public void writeStores(SettingsStore w, String indexKey, String keyPrefix,
      List projectFiles) throws ToolException {
    // Only files in projectFiles are written. A file with no stored settings, or a default never
    // requested, is written as null.
    w.setValue(indexKey, defaultStore);
    for (Object projectFile1 : projectFiles) {
      File projectFile = (File) projectFile1;
      ProjectSettings settings = (ProjectSettings) fileStores.get(projectFile);
      w.setValue(keyPrefix + projectFile.getPath(), settings);
    }
  }

  public void readStores(SettingsReader r, String indexKey, String keyPrefix,
      List projectFiles) throws ToolException {
    // Each key is read with the currently held object as the second argument of getValue, and the
    // returned object replaces it. For a file keyPrefix "p." and path a/b, the key is "p.a/b".
    defaultStore = (ProjectSettings) r.getValue(
        indexKey, defaultStore);
    for (Object projectFile1 : projectFiles) {
      File projectFile = (File) projectFile1;
      ProjectSettings settings = (ProjectSettings) r.getValue(
          keyPrefix + projectFile.getPath(), (PanelSettings) fileStores.get(projectFile));
      fileStores.put(projectFile, settings);
    }
  }
}
