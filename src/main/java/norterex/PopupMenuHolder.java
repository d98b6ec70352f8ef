/*
 * Returns the one popup menu given at construction on every createPopupMenu call, instead of
 * building a new one.
 */
package norterex;

import javax.swing.JPopupMenu;

/**
 * Stores a single popup menu.
 *
 */
public final class PopupMenuHolder implements PopupMenuProvider {
	private final JPopupMenu menu;

	public PopupMenuHolder(JPopupMenu menu) {
		Checks.notNull(menu);
		this.menu = menu;
	}

	@Override
	public JPopupMenu createPopupMenu() {
		return menu;
	}
}
