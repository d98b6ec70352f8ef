/*
 * Runs the inherited action with its ActionContext3 suspended, and resumes the context afterwards
 * even if the action throws.
 */
package norterex;

public abstract class Action2 extends ContextAction {
  protected Action2(ActionContext3 context) {
    super(context);
  }
  @Override
  public final void perform() {
    ActionContext3 context = (ActionContext3)getAction();
    context.suspend();
    try {
      super.perform();
    } finally {
      context.resume();
    }
  }
}
