/*
 * Builds a new popup menu on each request by handing the menu source's file popup entries to the
 * shared WindowMenus.
 */
package norterex;

import javax.swing.JPopupMenu;

class ContextPopupProvider implements PopupMenuProvider {

		final WindowMenus menus;

		ContextPopupProvider(final WindowMenus menus) {
			super();
			this.menus = menus;
		}

		public JPopupMenu createPopupMenu() {
			return this.menus.buildPopupMenu(this.menus.menuSource.getFilePopupMenu());
		}

}
