/*
 * Fixed English strings for the repository clone dialog. The title is built from the action label
 * "Clone" by `UiMessages.appendEllipsis`, so changing `getCloneAction` changes both strings.
 */
package norterex;

public final class CloneTexts {

  /**
   * Only the title gets an ellipsis appended; the other strings are returned as they stand.
   */
  public static String getCloneTitle() {
    return UiMessages.appendEllipsis(getCloneAction());
  }

  public static String getCloneDescription() {
    return "Create a new repository as a clone from an existing repository.";
  }

  public static String getWorkingTreeLabel() {
    return "Git Working Tree";
  }

  public static String getProjectNameLabel() {
    return "Project Name";
  }

  public static String getRemoteRepositoryLabel() {
    return "Remote repository";
  }

  public static String getLocalRepositoryLabel() {
    return "Local repository";
  }

  public static String getRepositoryUrlLabel() {
    return "Repository URL";
  }

  public static String getLocalDirectoryLabel() {
    return "Local Directory";
  }

  public static String getCloneAction() {
    return "Clone";
  }
}
