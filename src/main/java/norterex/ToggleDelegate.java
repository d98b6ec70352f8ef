/*
 * Toggle whose selected state lives in the target's events object. Reads and writes go straight to
 * that object, so the toggle keeps no state of its own and refresh does nothing.
 */
package norterex;

/**
 * Delegates the selected state to the target's events.
 */
public final class ToggleDelegate implements Refreshable5 {

    private final BackgroundLoader target;

    public ToggleDelegate(BackgroundLoader target) {
        // target must be non-null.
        Checks.notNull(target);
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSelected() {
        return target.events.isSelected();
    }

    /**
     * {@inheritDoc}
     */
    public void setSelected(boolean selected) {
        target.events.setSelected(selected);
    }

    public void refresh() {
    }
}
