/*
 * Copy command that is always enabled and reuses the Swing action the focused component already
 * has bound under "copy".
 */
package norterex;

import java.awt.event.ActionEvent;

public final class CopyAction extends ContextActionBase {
  public CopyAction(RepoHolder repoHolder) {
    super(repoHolder);
  }

  protected boolean isEnabled(Context3 component) {
    return true;
  }

  protected void perform(Context3 component) {
    // Fires the bound action with the component as its event source, so the copy behaves exactly
    // as the component's own key binding does.
    component.getActionMap().get("copy").actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, ""));
  }
}
