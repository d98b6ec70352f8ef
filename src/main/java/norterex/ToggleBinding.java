/*
 * Activatable adapter over an AbstractPanel: activation maps to the panel's enabled state and,
 * when syncSecondary is set, also to its visibility.
 */
package norterex;

class ToggleBinding implements Activatable {
    private final AbstractPanel target;
    private final boolean revertible;
    private final boolean syncSecondary;

    ToggleBinding(AbstractPanel target, boolean revertible, boolean syncSecondary) {
        this.target = target;
        this.revertible = revertible;
        this.syncSecondary = syncSecondary;
    }

    public void setActive(boolean active) {
        target.setEnabled(active);
        if (syncSecondary) {
            target.setPanelVisible(active);
        }
    }

    public boolean isActive() {
        // isActive does not read the panel. When revertible, it calls target.activate(false) and
        // returns true; otherwise it returns false and leaves the panel untouched.
        if (!revertible) {
            return false;
        }
        target.activate(false);
        return true;
    }
}
