/*
 * Action that brings a docking area back and then activates the stored path in it. Both values are
 * null-checked at construction.
 */
package norterex;

public final class RefreshAction5 extends CommandAction {

  //######################################################################################################################
  // Fields
  //
  private final String path;
  private final DockingArea repository;

  //######################################################################################################################
  // Constructor
  //
  public RefreshAction5(String pPath, DockingArea pReceiver) {
    path = Checks.notNull(pPath);
    repository = Checks.notNull(pReceiver);
  }

  //######################################################################################################################
  // Overridden methods
  //

  /**
   * @see CommandAction#perform()
   */
  @Override
  public void perform() {
    // Restores the area before activating the path, so activation happens on the restored area.
    repository.restore();
    repository.activate(path);
  }
}
