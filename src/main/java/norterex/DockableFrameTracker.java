/*
 * Turns the listener callbacks of one JIDE dockable frame into two hooks for subclasses. Each
 * listener method here ignores its event and calls onFrameChanged with the tracked frame, while
 * perform, the command entry point, calls onFrameRefreshed. The constructor registers the tracker
 * as a listener and then calls onFrameChanged once, so subclasses see the frame's initial state
 * without waiting for an event. Because that first call runs inside the base constructor, fields
 * that a subclass assigns in its own constructor are not yet set when it arrives.
 */
package norterex;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

abstract class DockableFrameTracker extends CommandAction implements DockableFrameListener {
    private final DockableFrame frame;

    protected DockableFrameTracker(DockableFrame frame) {
        this.frame = frame;
        frame.addDockableFrameListener(this);
        onFrameChanged(frame);
    }

    protected abstract void onFrameChanged(DockableFrame frame);

    protected abstract void onFrameRefreshed(DockableFrame frame);

    /**
     * Runs when the command is invoked, not on frame events. Every listener method is final, so
     * subclasses can react only through the two abstract hooks.
     */
    public final void perform() {
        onFrameRefreshed(frame);
    }

    public final void dockableFrameAdded(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameAutohidden(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameAutohideShowing(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameDeactivated(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameDocked(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameFloating(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameHidden(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameMaximized(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameRemoved(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameRestored(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameShown(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameTabHidden(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameTabShown(DockableFrameEvent e) {
        onFrameChanged(frame);
    }

    public final void dockableFrameActivated(DockableFrameEvent e) {
        onFrameChanged(frame);
    }
}
