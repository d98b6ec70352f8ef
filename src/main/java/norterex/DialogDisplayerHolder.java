/*
 * Forwarding ParentWindow whose target can be swapped at any time; indexOf and onClose go to the
 * current target. With no target set, Windows falls back to the window manager's default context,
 * and other platforms throw IllegalStateException.
 */
package norterex;

public final class DialogDisplayerHolder implements ParentWindow {

    private ParentWindow displayer;

    public int indexOf(Form form) {
        return resolveDisplayer().indexOf(form);
    }

    public void onClose() {
        resolveDisplayer().onClose();
    }

    public ParentWindow getDisplayer() {
        return displayer;
    }

    public void setDisplayer(ParentWindow displayer) {
        // A holder pointing at itself would make every forwarded call recurse without end.
        Checks.check(displayer != this);
        this.displayer = displayer;
    }

    private ParentWindow resolveDisplayer() {
        if (displayer == null) {
            // without an explicit displayer, fall back to the default one
            if (!Platform2.isWindows()) {
                throw new IllegalStateException("DialogDisplayer needs to be set before");
            }
            return WindowManager.instance.getDefaultContext();
        }
        return displayer;
    }
}
