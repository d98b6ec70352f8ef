package norterex;

/**
 * Shows the single selected revision of the log in the navigator whenever the selection changes;
 * with no single revision, or one of a directory, the navigator shows nothing.
 */
final class NavigatorRefresher implements Refreshable2 {
  private final CommitNavigator navigator;
  private final RevisionSelection model;

  NavigatorRefresher(CommitNavigator navigator, RevisionSelection model) {
    this.navigator = navigator;
    this.model = model;
  }

  public void buildLogMessage() {
    RepositoryEntry revision = model.getSingleRevision();
    // Only file revisions have contents to compare.
    navigator.setCurrentElement(revision != null && revision.isIncludeIgnored() ? revision : null, false);
  }
}
