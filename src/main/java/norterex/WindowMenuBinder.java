package norterex;

import javax.swing.JMenu;

/**
 * Receives the window menu from the application frame.
 *
 */
class WindowMenuBinder implements MenuContributor2 {
	/** The associated application frame. */
	final AppFrame owner;

	/**
	 * Constructs the menu binder.
	 *
	 * @param owner the application frame
	 */
	WindowMenuBinder(AppFrame owner) {
		this.owner = owner;
	}

	public void addMenu(String id, JMenu menu) {
		// This binder only accepts the "window" menu, and only once, since the updater must still
		// be unset.
		Checks.check("window".equals(id));
		Checks.check(owner.updater == null);
		this.owner.updater = new WindowMenuBuilder(menu, owner);
	}
}
