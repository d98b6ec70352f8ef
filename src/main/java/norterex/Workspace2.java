/*
 * Named workspace settings: a name, file filter, UI settings, repository settings and a map of
 * worktrees keyed by root path. Each sub-setting is created lazily on first get. The name defaults
 * to the file name of the first root. The two visit methods write and read every field, then the
 * worktrees, and that order lets worktrees see the root paths just read.
 */
package norterex;

import java.io.File;
import java.util.List;

public final class Workspace2 implements NamedSetting {

  //######################################################################################################################
  // Fields
  //
  private final WorktreeMap worktrees = new WorktreeMap();
  private String name;
  private ViewOptions fileFilter;
  private ProjectUiSettings ui;
  private RepoConverter settings;

  //######################################################################################################################
  // Interface
  //

  /**
   * @return the name, by default the name of the first root
   */
  public String getName3() {
    // The default is cached, so a root path ending in project gives "project" and keeps that name
    // if the roots change later. With no roots and no name set, null is returned.
    if (name == null) {
      final List projects = getSettings().getRootPaths();
      if (projects.size() > 0) {
        name = ((File)projects.iterator().next()).getName();
      }
    }

    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getDescription() {
    final StringBuilder res = new StringBuilder();
    StringUtils.appendList(getSettings().getRootPaths(), res, new FilePathConverter(this));

    // With no root paths the joined text is empty, so a placeholder is shown instead.
    if (res.length() == 0) {
      res.append("<no working trees>");
    }

    return res.toString();
  }

  /**
   * @return the fileFilter
   */
  public ViewOptions getFileFilter() {
    if (fileFilter == null) {
      fileFilter = new ViewOptions();
    }
    return fileFilter;
  }

  /**
   * @return the ui
   */
  public ProjectUiSettings getUi() {
    if (ui == null) {
      ui = new ProjectUiSettings();
    }
    return ui;
  }

  /**
   * @return the settings
   */
  public RepoConverter getSettings() {
    if (settings == null) {
      settings = new RepoConverter();
    }
    return settings;
  }

  public ProjectSettings findWorktree(final FileResolver2 path) {
    // Resolves the path's root to a File; a null path looks up null.
    final File p = path != null ? path.resolveFile(UnixPath.ROOT) : null;
    return worktrees.find(p);
  }

  //######################################################################################################################
  // Implementation of abstract methods
  //

  public void visit(final SettingsStore pHandler) throws ToolException {
    // Writes the raw fields, so a sub-setting never fetched is written as null.
    pHandler.setString("name", name);
    pHandler.setValue("fileFilter", fileFilter);
    pHandler.setValue("settings", settings);
    pHandler.setValue("ui", ui);

    worktrees.save(pHandler, "root", "root-", this.getSettings().getRootPaths());
  }

  public void visit(final SettingsReader pHandler) throws ToolException {
    // Each current value is passed as the default for a missing key.
    name = pHandler.getString("name", name);
    fileFilter = (ViewOptions)pHandler.getValue("fileFilter", fileFilter);
    settings = (RepoConverter)pHandler.getValue("settings", settings);
    ui = (ProjectUiSettings)pHandler.getValue("ui", ui);

    // Runs after settings has been read, so worktrees load against the restored root paths.
    worktrees.load(pHandler, "root", "root-", this.getSettings().getRootPaths());
  }
}
