/*
 * Picks the workspace whose history directories relate to a control file, or null if none does. A
 * directory that contains the file ends the search at once. Otherwise the first related directory
 * becomes the best guess, and later related ones replace it unless relativizing from the current
 * best gives null or a within path.
 */
package norterex;

import java.io.File;
import java.util.Iterator;

public final class RepositoryFinder
{
  public static Workspace2 find(Preferences prefs, File controlFile)
  {
    File bestDirectory = null;
    Workspace2 result = null;
    for (Iterator workspaces = prefs.getWorkspaces().iterator(); workspaces.hasNext(); ) {
      Workspace2 workspace = (Workspace2)workspaces.next();
      WorkspaceHistorySettings settings = workspace.getSettings();
      for (Iterator i = settings.getDirectories().iterator(); i.hasNext(); ) {
        File directory = (File)i.next();
        // Directories for which relativize returns null are skipped.
        UnixPath callback = PathUtils.relativize(directory, controlFile);
        if (callback == null) continue;
        if (callback.isWithin())
          return workspace;
        if (bestDirectory == null) {
          bestDirectory = directory;
          result = workspace; continue;
        }
        callback = PathUtils.relativize(bestDirectory, controlFile);
        if ((callback == null) || (callback.isWithin())) continue;
        bestDirectory = directory;
        result = workspace;
      }

    }

    return result;
  }
}
