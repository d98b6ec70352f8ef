/*
 * Keeps the show-ignored-files view option in step with a toggle: isApplicable reports the current
 * value, applyTo stores the new one, and the constructor fires once to sync.
 */
package norterex;

public final class BooleanCellHandler extends AbstractRefreshTask {
  public BooleanCellHandler(ActionContext3 context, TreeController controller) {
    super(context, controller);
    context.addAndFire(this);
  }

  protected boolean isApplicable(ViewOptions settings) {
    return settings.getViewIgnoredFiles();
  }

  protected void applyTo(ViewOptions settings, SelectableField controller, boolean changed) {
    settings.setViewIgnoredFiles(changed);
  }
}
