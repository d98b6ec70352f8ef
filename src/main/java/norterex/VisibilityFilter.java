package norterex;

/**
 *  Action to toggle the recursive view option.
 *
 */
public final class VisibilityFilter extends AbstractRefreshTask {
  /**
   *  Creates the action.
   *
   *  @param    actionContext     Context the action registers with.
   *  @param    controller        The tree controller.
   */
  public VisibilityFilter(ActionContext3 actionContext, TreeController controller) {
    super(actionContext, controller);
    // Registers itself with the context while being constructed.
    actionContext.addAndFire(this);
  }


// Overwritten Methods
  @Override
  protected boolean isApplicable(ViewOptions options) {
    return options.getViewRecursive();
  }


  @Override
  protected void applyTo(ViewOptions options, SelectableField factory, boolean isSet) {
    options.setViewRecursive(isSet);
    store.getTree().setAutoExpand(isSet);
  }
}
