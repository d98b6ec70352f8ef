/*
 * Captures a file, workspace, preferences and repository context so the loader's load call can run
 * later, on whatever thread executes this runnable.
 */
package norterex;

import java.io.File;

class DeferredRunnable implements java.lang.Runnable
{
  final File file;
  final Workspace2 workspace;
  final Preferences preferences;
  final RepositoryContext context;
  final FileLoader loader;

  DeferredRunnable(FileLoader loader, File file, Workspace2 workspace, Preferences preferences, RepositoryContext context)
  {
    this.loader = loader;
    this.file = file;
    this.workspace = workspace;
    this.preferences = preferences;
    this.context = context;
  }

  /**
   * Passes the captured values unchanged; nothing is looked up again at run time.
   */
  public void run() {
    this.loader.load(this.file, this.workspace, this.preferences, this.context);
  }
}
