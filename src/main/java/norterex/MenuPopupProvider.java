package norterex;

import javax.swing.JPopupMenu;

/**
 * Hands out the same popup menu, built once by the caller, every time one is asked for.
 */
final class MenuPopupProvider implements PopupMenuProvider {

	private final JPopupMenu popupMenu;

	MenuPopupProvider(JPopupMenu popupMenu) {
		this.popupMenu = Checks.notNull(popupMenu);
	}

	public JPopupMenu createPopupMenu() {
		return popupMenu;
	}
}
