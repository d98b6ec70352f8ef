package norterex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Refreshes the frame's menus when its window is opened, closed or activated.
 *
 */
class WindowRefresher extends WindowAdapter {
	/** The associated application frame. */
	final AppFrame owner;

	/**
	 * Constructs the menu refresher.
	 *
	 * @param owner the application frame
	 */
	WindowRefresher(AppFrame owner) {
		this.owner = owner;
	}

	@Override
	public void windowOpened(WindowEvent evt) {
		// Opening, closing and activation each change which window is current, so all menus are
		// rebuilt.
		owner.rebuildMenus();
	}

	@Override
	public void windowClosed(WindowEvent evt) {
		owner.rebuildMenus();
	}

	@Override
	public void windowActivated(WindowEvent evt) {
		owner.rebuildMenus();
	}
}
