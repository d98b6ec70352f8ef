/*
 * Keeps an action's name, description and icon in step with a dockable frame's auto-hide state.
 * From onFrameRefreshed it toggles that state by firing the frame's own auto-hide action with a
 * null event.
 */
package norterex;

import com.jidesoft.docking.DockableFrame;

import javax.swing.UIManager;

final class AutohideAction extends DockableFrameTracker {

	public AutohideAction(DockableFrame frame) {
		super(frame);
	}

	@Override
	protected void onFrameRefreshed(DockableFrame dockableFrame) {
		dockableFrame.getAutohideAction().actionPerformed(null);
	}

	@Override
	protected void onFrameChanged(DockableFrame frame) {
		// Either flag counts as auto-hidden, so a frame whose auto-hidden panel is slid out still
		// offers "Dock".
		if (frame.isAutohide() || frame.isAutohideShowing()) {
			setName("Dock");
			setDescription("Dock");
			setIcon(UIManager.getDefaults().getIcon("DockableFrameTitlePane.stopAutohideIcon"));
		} else {
			setName("Auto-hide");
			setDescription("Auto-hide");
			setIcon(UIManager.getDefaults().getIcon("DockableFrameTitlePane.autohideIcon"));
		}
	}
}
