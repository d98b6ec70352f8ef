/*
 * Runnable that applies a stored enabled flag to the owning progress panel's cancel action, doing
 * nothing while that action is null.
 */
package norterex;

class EnableRunnable implements Runnable {
    final boolean enabled;
    final ProgressPanel owner;

    EnableRunnable(ProgressPanel owner1, boolean enabled) {
        owner = owner1;
        this.enabled = enabled;
    }

    public void run() {
        if (owner.cancelAction == null) {
            return;
        }
        owner.cancelAction.setEnabled(enabled);
    }
}
