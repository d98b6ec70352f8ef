/*
 * Maps window events to the modal dialog: opening calls onShown, closing calls dismiss and closed
 * calls unregisterModal, with each failure handed to Checks.failWith. Activation, deactivation and
 * closing are reported to the shared ActivationTracker.
 */
package norterex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowLifecycleListener extends WindowAdapter {
    final ModalDialogBase dialog;

    WindowLifecycleListener(ModalDialogBase dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        try {
            dialog.onShown();
        } catch (Exception ex) {
            Checks.failWith(ex);
        }
    }

    @Override
    public void windowClosing(WindowEvent e) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            Checks.failWith(ex);
        }
    }

    @Override
    public void windowClosed(WindowEvent e) {
        try {
            dialog.unregisterModal();
        } catch (Exception ex) {
            Checks.failWith(ex);
        }
        // Placed after the try block, so it runs when unregisterModal succeeds or when failWith
        // returns, and a closed dialog counts as deactivated.
        ActivationTracker.getInstance().windowDeactivated(dialog);
    }

    @Override
    public void windowActivated(WindowEvent e) {
        ActivationTracker.getInstance().windowActivated(dialog);
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        ActivationTracker.getInstance().windowDeactivated(dialog);
    }
}
