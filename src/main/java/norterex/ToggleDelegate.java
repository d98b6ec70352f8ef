/*
 * Maps the busy flag onto the cancelable state of the target loader's events and reads
 * cancellation back from them; refresh does nothing.
 */
package norterex;

/**
 * Delegates the selected state to the target's events.
 */
public final class ToggleDelegate implements Refreshable5 {

    private final BackgroundLoader target;

    public ToggleDelegate(BackgroundLoader target) {
        Checks.notNull(target);
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isCancelled() {
        return target.events.isCancelled();
    }

    /**
     * {@inheritDoc}
     */
    public void setBusy(boolean selected) {
        target.events.setCancelable(selected);
    }

    public void refresh() {
    }
}
