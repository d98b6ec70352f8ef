/*
 * Runs focus handling for a group on every run, plus an optional completion callback.
 */
package norterex;

public final class CallbackRunnable
implements Runnable {

    private final ComponentFocusHandler task;
    private Runnable onComplete;

    // constructor

    public CallbackRunnable(
        FocusGroup group,
        Runnable onComplete) {
        task = new ComponentFocusHandler(group);
        this.onComplete = onComplete;
    }

    // Runnable

    public void run() {
        task.handleFocus();
        if (onComplete != null) {
            Runnable onComplete = this.onComplete;
            // The field is cleared before the callback runs, so the callback fires at most once
            // even if run is called again.
            this.onComplete = null;
            onComplete.run();
        }
    }

}
