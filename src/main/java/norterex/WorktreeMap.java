package norterex;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The per-working-tree settings of a workspace, one ProjectSettings for each root. A root's
 * settings are created on first lookup. They are stored in root order: the first root under the
 * single key, every further root under the prefix followed by its index.
 */
final class WorktreeMap {

  private final Map settingsByRoot = new HashMap();

  public ProjectSettings find(final File root) {
    ProjectSettings settings = (ProjectSettings)settingsByRoot.get(root);
    if (settings == null) {
      settings = new ProjectSettings();
      settingsByRoot.put(root, settings);
    }
    return settings;
  }

  /**
   * Only roots that have settings are written; the others are left out.
   */
  public void save(final SettingsStore store, final String firstKey, final String keyPrefix, final List roots)
    throws ToolException {
    int index = 0;
    for (final Iterator it = roots.iterator(); it.hasNext(); index++) {
      final ProjectSettings settings = (ProjectSettings)settingsByRoot.get(it.next());
      if (settings != null) {
        store.setValue(keyFor(index, firstKey, keyPrefix), settings);
      }
    }
  }

  /**
   * Replaces the settings of every root by the stored ones; a root without stored settings keeps
   * the ones it has. Settings of files that are no roots any more are dropped.
   */
  public void load(final SettingsReader reader, final String firstKey, final String keyPrefix, final List roots)
    throws ToolException {
    final Map loaded = new HashMap();
    int index = 0;
    for (final Iterator it = roots.iterator(); it.hasNext(); index++) {
      final File root = (File)it.next();
      final PanelSettings settings =
        reader.getValue(keyFor(index, firstKey, keyPrefix), (PanelSettings)settingsByRoot.get(root));
      if (settings != null) {
        loaded.put(root, settings);
      }
    }
    settingsByRoot.clear();
    settingsByRoot.putAll(loaded);
  }

  private static String keyFor(final int index, final String firstKey, final String keyPrefix) {
    return index == 0 ? firstKey : keyPrefix + index;
  }
}
