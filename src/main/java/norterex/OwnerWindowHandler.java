/*
 * Shows forms as modal dialogs over the most suitable window of its WindowManager and brings that
 * window to front on close. The owner's stack, per-frame lists and active entries are read from
 * the manager, and the window search must run on the event dispatch thread.
 */
package norterex;

import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class OwnerWindowHandler implements ParentWindow {

    final WindowManager owner;
    private final JFrame frame;

    OwnerWindowHandler(WindowManager owner, JFrame frame) {
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public int indexOf(Form form) {
        Checks.notNull(form);
        if (SwingUtilities.isEventDispatchThread()) {
            Window window = findWindow();
            // On the event thread the form runs at once over the found window, using the owner's
            // dialog stack.
            WindowManager.runWithin(form, false, window, owner.stack);
        }
        else {
            // Off the event thread the work is handed to the event thread as an ItemRunnable2 that
            // carries this handler and the form.
            EdtUtil.runOnEdt(new ItemRunnable2(this, form));
        }
        // The form's result is read after either branch and returned as this method's value.
        return form.getResult();
    }

    @Override
    public void onClose() {
        // findWindow asserts the event thread, so onClose must also be called there.
        Window window = findWindow();
        if (window != null) {
            window.toFront();
        }
    }

    private Window findWindow() {
        EdtUtil.assertEdt();

        // Search order: the top modal entry, then the first window listed for this frame, then the
        // frame itself, then the first active entry, and last the owner's hidden window.
        ModalDialog topEntry = owner.getTopEntry();
        if (topEntry != null) {
            return topEntry;
        }
        if (frame != null) {
            List list = (List) owner.listsByFrame.get(frame);
            return list != null && list.size() > 0 ? (Window) list.get(0): frame;
        }
        return owner.activeEntries.size() > 0 ? (Window) owner.activeEntries.get(0): owner.getHiddenWindow();
    }
}
