/*
 * Runnable that moves keyboard focus to the owning progress panel's cancel button, only when the
 * button exists and is enabled.
 */
package norterex;

class FocusRequester implements Runnable {
    final ProgressPanel owner;

    FocusRequester(ProgressPanel owner1) {
        owner = owner1;
    }

    public void run() {
        if (owner.cancelButton == null) {
            return;
        }
        if (owner.cancelButton.isEnabled()) {
            owner.cancelButton.requestFocusInWindow();
        }
    }
}
