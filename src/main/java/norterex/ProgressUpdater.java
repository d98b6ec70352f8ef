/*
 * Pushes the owner panel's progress fraction and message into its progress bar and label, showing
 * an indeterminate bar when progress is NaN.
 */
package norterex;

class ProgressUpdater implements Runnable {
    final ProgressPanel owner;

    ProgressUpdater(ProgressPanel owner1) {
        owner = owner1;
    }

    public void run() {
        // no progress -> spinning bar
        if (Double.isNaN(owner.progress)) {
            owner.progressBar.setIndeterminate(true);
            synchronized (owner) {
                owner.messageLabel.setText(owner.message);
            }
            return;
        }

        // set value and task description
        owner.progressBar.setIndeterminate(false);
        // The fraction is scaled to a percentage and truncated by the int cast, so 0.457 gives 45.
        int value = (int) (MathUtil2.clampDouble(0.0, owner.progress, 1.0) * 100);
        synchronized (owner) {
            owner.progressBar.setValue(value);
            owner.messageLabel.setText(owner.message);
        }
    }
}
