/*
 * Keeps the owner's activeEntries list ordered with the most recently opened or activated frame
 * first, and drops a frame from both owner collections when it closes.
 */
package norterex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class WindowOrderTracker extends WindowAdapter {
    
    WindowOrderTracker(WindowManager owner) {
        super ();
        this.owner = owner;
    }
    
    public @Override void windowOpened(final WindowEvent event) {
        // The cast requires every tracked window to be a JFrame.
        final JFrame frame = (JFrame) event.getWindow ();
        Checks.notNull (frame);
        // Removing before inserting at index 0 moves an already listed frame to the front instead
        // of adding it twice.
        owner.activeEntries.remove (frame);
        owner.activeEntries.add (0, frame);
    }
    public @Override void windowActivated(final WindowEvent event) {
        final JFrame frame = (JFrame) event.getWindow ();
        Checks.notNull (frame);
        owner.activeEntries.remove (frame);
        owner.activeEntries.add (0, frame);
    }
    public @Override void windowClosed(final WindowEvent event) {
        final JFrame frame = (JFrame) event.getWindow ();
        Checks.notNull (frame);
        owner.activeEntries.remove (frame);
        owner.listsByFrame.remove (frame);
    }
    
    final WindowManager owner;
    
}
