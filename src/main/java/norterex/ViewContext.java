/*
 * An immutable holder of five collaborators handed out through getters. document, settings and
 * view pass through Checks.notNull, while fileSystem and listener are stored as given without that
 * check.
 */
package norterex;

public class ViewContext {
  private final GitRepository document;
  private final TaskRunner2 settings;
  private final GitExecutable fileSystem;
  private final Condition4 view;
  private final UserConfigLocator listener;

  public ViewContext(GitRepository document, TaskRunner2 settings, Condition4 view, GitExecutable fileSystem,
                     UserConfigLocator listener) {
    this.document = Checks.notNull(document);
    this.settings = Checks.notNull(settings);
    this.view = Checks.notNull(view);
    // These two are not checked, so getFileSystem and getListener can return whatever the caller
    // supplied, including null.
    this.fileSystem = fileSystem;
    this.listener = listener;
  }

  public GitRepository getDocument() {
    return document;
  }

  public TaskRunner2 getSettings() {
    return settings;
  }

  public GitExecutable getFileSystem() {
    return fileSystem;
  }

  public Condition4 getView() {
    return this.view;
  }

  public UserConfigLocator getListener() {
    return this.listener;
  }

}
