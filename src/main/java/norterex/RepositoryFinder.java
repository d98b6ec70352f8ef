package norterex;

import java.io.File;
import java.util.Iterator;

/**
 * Finds the workspace whose directory best fits the control file.
 */
public final class RepositoryFinder
{
  public static Workspace2 find(Preferences prefs, File controlFile)
  {
    File bestDirectory = null;
    Workspace2 result = null;
    for (Iterator workspaces = prefs.getProjects().iterator(); workspaces.hasNext(); ) {
      Workspace2 workspace = (Workspace2)workspaces.next();
      RepoConverter settings = workspace.getSettings();
      for (Iterator i = settings.getRootPaths().iterator(); i.hasNext(); ) {
        File directory = (File)i.next();
        UnixPath callback = PathUtils.relativize(directory, controlFile);
        if (callback == null) continue;
        // A root directory that is the file itself wins at once.
        if (callback.isRoot())
          return workspace;
        if (bestDirectory == null) {
          bestDirectory = directory;
          result = workspace; continue;
        }
        // A related directory replaces the current best only when the file is not the best itself.
        callback = PathUtils.relativize(bestDirectory, controlFile);
        if ((callback == null) || (callback.isRoot())) continue;
        bestDirectory = directory;
        result = workspace;
      }

    }

    return result;
  }
}
