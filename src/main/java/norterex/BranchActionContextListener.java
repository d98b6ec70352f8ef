package norterex;

/**
 * Updates the enabled state of a {@link BranchAction} whenever its search context changes.
 */
class BranchActionContextListener implements EventHandler {

  final BranchAction owner;

  BranchActionContextListener(final BranchAction owner) {
    this.owner = owner;
  }

  /**
   * The event contents are ignored.
   */
  public void handle(final Object event) {
    owner.updateEnabled();
  }

}
