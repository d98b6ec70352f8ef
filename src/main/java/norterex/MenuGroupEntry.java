package norterex;

import javax.swing.JMenu;

/**
 * One menu of a {@link MenuGroup}: holds the menu definition and builds its Swing menu.
 */
final class MenuGroupEntry {
	private final Menu menu;

	MenuGroupEntry(Menu menu) {
		this.menu = Checks.notNull(menu);
	}

	public Menu getMenu() {
		return menu;
	}

	/**
	 * Returns null when the built menu has no items.
	 */
	public JMenu createMenu(FrameRegistry registry, MenuContributor2 contributor) {
		return menu.buildMenu(registry, contributor);
	}
}
