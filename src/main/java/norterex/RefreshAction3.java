/*
 * Refresh action that is applicable only when the project state has no selection and its options
 * are enabled. Performing it clears the repository cache and then reloads. setRefreshing switches
 * between the animated and static icon, and between the "Refreshing" and "Refresh" descriptions.
 * The action registers itself with the context and adds an OwnerRefresher listener, so it follows
 * context changes.
 */
package norterex;

import javax.swing.Icon;

/**
 * Local action for refreshing files and repository.
 */
final class RefreshAction3 extends ContextAction {
  private final AnimatedIcon refresher;
  private final Icon refreshIcon;

  public RefreshAction3(ProjectState aContext) {
    super(aContext);
    this.refreshIcon = Icons2.getSmallRefreshIcon();

    setIcon(refreshIcon);

    // start/stop refresher icon animation when executing a command
    refresher = new OwnerIcon(this, refreshIcon);

    aContext.addAndFire(this);
    aContext.addListener(new OwnerRefresher(this));
  }

  protected boolean isApplicable(ProjectState component) {
    return component.getSelected() == null && component.getOptions().isEnabled();
  }

  protected void reloadRepo(final ProjectState info) {
    // The cache is cleared first so the reload cannot reuse stale cached data.
    info.getRepo().clearCache();
    info.getRepo().reload();
  }

  synchronized void setRefreshing(final boolean startJob) {
    if (startJob) {
      refresher.setRunning(true);
      setDescription("Refreshing");
    }
    else {
      refresher.setRunning(false);
      // The static icon is set again after the animation stops.
      setIcon(refreshIcon);
      setDescription("Refresh");
    }
  }

  protected void perform(final Target context) {
    reloadRepo((ProjectState)context);
  }

  /**
   * The context must be a ProjectState, otherwise the cast throws ClassCastException.
   */
  protected boolean isApplicable(final Target context) {
    return isApplicable((ProjectState)context);
  }

}
