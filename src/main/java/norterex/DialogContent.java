/*
 * Abstract base for dialog content whose subclasses supply the component, menu bar and footer;
 * show() resolves the content to an AppFrame, registers the window bounds and makes the frame
 * visible. A Lifecycle must be attached before getDialog or the onShow, onActivate and
 * onDeactivate hooks run, because each of them dereferences it. Activation points the held
 * displayer at the frame's menu helper, and deactivation clears it.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public abstract class DialogContent {

    protected abstract JComponent createComponent();

    protected abstract JMenuBar createMenuBar();

    protected abstract JComponent createFooter();

    public static void show(DialogContent dialogContent, WindowBounds windowBounds, Resolver resolver) {
        final AppFrame state = resolver.resolve(dialogContent);
        state.registerBounds(windowBounds);
        state.setVisible(true);

        if (!Platform2.isWindows()) {
            EdtUtil.assertEdt();
        }
    }

    private final DialogDisplayerHolder owner = new DialogDisplayerHolder();
    private Lifecycle lifecycle;

    protected DialogContent(ParentWindow displayer) {
        this.owner.setDisplayer(displayer);
    }

    @Override public String toString() {
        return getClass().toString();
    }

    public ParentWindow getDisplayer() {
        return owner;
    }

    public final boolean isAttached() {
        return (lifecycle != null);
    }

    public final AppFrame getDialog() {
        Checks.notNull(lifecycle);
        return lifecycle.getModel();
    }

    final void attach(Lifecycle state) {
        Checks.notNull(state);
        // A content can be attached only once; a second attach fails this check instead of
        // replacing the lifecycle.
        Checks.check(lifecycle == null);
        lifecycle = state;
    }

    public boolean canClose(boolean okPressed) {
        return true;
    }

    protected void onShow() {
        this.lifecycle.open();
    }

    protected void onActivate() {
        this.lifecycle.activate();
        // Runs after activate() so the model's menu helper is read from the now-active lifecycle.
        this.owner.setDisplayer(lifecycle.getModel().getMenuHelper());
    }

    protected void onDeactivate() {
        this.owner.setDisplayer(null);
        this.lifecycle.resetState();
    }
}
