package norterex;

/**
 * Shows the single selected revision of the log in the navigator whenever the selection changes;
 * with no single revision the navigator shows nothing.
 */
final class NavigatorRefresher implements Refreshable2 {
  private final CommitNavigator navigator;
  private final RevisionSelection model;

  NavigatorRefresher(CommitNavigator navigator, RevisionSelection model) {
    this.navigator = navigator;
    this.model = model;
  }

  public void buildLogMessage() {
    navigator.setCurrentElement(model.getSingleRevision(), false);
  }
}
