/*
 * Remembers the last project directory as an absolute path string, saved under "lastProjectPath";
 * the default is the user.home property only when the platform uses the Unix separator, otherwise
 * null.
 */
package norterex;

import java.io.File;

public final class PathSettings implements PanelSettings, RepositoryHolder {

  private String projectPath = Platform2.isUnixFileSeparator() ? System.getProperty("user.home") : null;

  public File getProjectDir() {
    return projectPath != null ? new File(projectPath) : null;
  }

  public void setProjectDir(File projectDir) {
    Checks.notNull(projectDir);
    this.projectPath = projectDir.getAbsolutePath();
  }

  public File getDefaultFile() {
    return getProjectDir();
  }

  public void setRootFile(File file) {
    setProjectDir(file);
  }

  public void visit(SettingsStore visitor) {
    visitor.setString("lastProjectPath", projectPath);
  }

  public void visit(SettingsReader visitor) throws ToolException {
    // A missing key keeps the current value, so the platform default survives a first read.
    projectPath = visitor.getString("lastProjectPath", projectPath);
  }
}
