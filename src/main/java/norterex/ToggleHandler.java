/*
 * Links the view-unchanged-files option to a toggle. The constructor registers the handler as a
 * listener on the context. isApplicable reports the current setting, and applyTo stores the new
 * selected state back into the ViewOptions.
 */
package norterex;

public final class ToggleHandler extends AbstractRefreshTask {

  // **************************************************************************
  // public API
  // **************************************************************************

  public ToggleHandler(ActionContext3 almost_cx_,
                       TreeController rm_) {
    super(almost_cx_, rm_);
    // Registration happens only after super has finished, so the handler is fully built before it
    // can receive events.
    almost_cx_.addListener(this);
  }

  // **************************************************************************
  // AbstractRefreshTask implementation
  // **************************************************************************

  @Override
  protected boolean isApplicable(ViewOptions op) {
    return op.getViewUnchangedFiles();
  }

  @Override
  protected void applyTo(ViewOptions op, SelectableField vb, boolean selected_) {
    op.setViewUnchangedFiles(selected_);
  }
}
