/*
 * Returns the same popup menu held by WindowMenus on every request, instead of building one.
 */
package norterex;

import javax.swing.JPopupMenu;

class FixedPopupProvider implements PopupMenuProvider {

		final WindowMenus menus;

		FixedPopupProvider(final WindowMenus menus) {
			super();
			this.menus = menus;
		}

		public JPopupMenu createPopupMenu() {
			return this.menus.popupMenu;
		}

}
