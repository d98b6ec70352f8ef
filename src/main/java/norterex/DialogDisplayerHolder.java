package norterex;

/**
 * Forwards to a settable displayer; it may not delegate to itself.
 */
public final class DialogDisplayerHolder implements ContentContext {

    private ContentContext displayer;

    public int show(DialogRequest request) {
        return resolveDisplayer().show(request);
    }

    public void hide() {
        resolveDisplayer().hide();
    }

    public ContentContext getDisplayer() {
        return displayer;
    }

    public void setDisplayer(ContentContext displayer) {
        // Delegating to itself would make every call recurse without end.
        Checks.check(displayer != this);
        this.displayer = displayer;
    }

    private ContentContext resolveDisplayer() {
        if (displayer == null) {
            // without an explicit displayer, fall back to the default one
            if (!OsInfo.isWindows()) {
                // Only Windows may fall back to the default; elsewhere a missing displayer is an
                // error.
                throw new IllegalStateException("DialogDisplayer needs to be set before");
            }
            return WindowManager.instance.getDefaultContext();
        }
        return displayer;
    }
}
