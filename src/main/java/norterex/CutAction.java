package norterex;

import java.awt.event.ActionEvent;

/**
 * Delegates to the component's own "cut" action; enabled only for an editable component.
 */
public final class CutAction extends ContextActionBase {
  public CutAction(RepoHolder repoHolder) {
    super(repoHolder);
  }

  protected boolean isEnabled(Context3 component) {
    return component.isEditable();
  }

  protected void perform(Context3 component) {
    component.getActionMap().get("cut").actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, ""));
  }
}
