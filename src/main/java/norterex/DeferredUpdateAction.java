/*
 * An action that registers itself with its context as a listener; on macOS it closes the handler's
 * window, and on other platforms it clears the handler's project.
 */
package norterex;

public final class DeferredUpdateAction
extends Action2 {

    private final ProjectFrame handler;

    public DeferredUpdateAction(ActionContext3 context, ProjectFrame handler) {
        super(context);
        this.handler = Checks.notNull(handler);
        context.addListener(this);
    }

    @Override
    protected boolean isApplicable(Target target) {
        // The target must be an ActionContext3, or this cast throws ClassCastException.
        ActionContext3 context = (ActionContext3) target;
        return Platform2.isMacOs() || context.getContainer() != null;
    }

    @Override
    protected void perform(Target target) {

        if (Platform2.isMacOs()) {
            handler.closeWindow(false);
        }
        else {
            handler.setProject(null, false);
        }
    }
}
