/*
 * Ordered list of menus used to build a Swing menu bar. Menus are added or inserted, handed in
 * order to a context binding, trimmed of empty ones, and then turned into a menu bar whose
 * mnemonics are set in one pass.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public final class MenuGroup {
	private final List items = new ArrayList();

	private final String title;

	public MenuGroup(String pTitle) {
		title = pTitle;
	}

	public String getTitle() {
		return title;
	}

	public void addTo(ContextBinding pContext) {
		Iterator itemItr = items.iterator();
		while( itemItr.hasNext() ) {
			MenuGroupEntry item = (MenuGroupEntry)itemItr.next();
			Menu menu = item.getMenu();
			Checks.notNull(menu);
			pContext.onMenu(menu);
		}
	}

	public void add(Menu pMenu) {
		insert( items.size(), pMenu );
	}

	/**
	 * The index follows List.add, so it must lie between 0 and the current size; add uses the
	 * size, which appends.
	 */
	public void insert(int pIndex, Menu pMenu) {
		Checks.notNull(pMenu);
		items.add( pIndex, new MenuGroupEntry(pMenu) );
	}

	public JMenuBar createMenuBar(FrameRegistry pRegistry, MenuContributor2 pModel) {
		JMenuBar menuBar = new JMenuBar();

		MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
		Iterator menuItr = items.iterator();
		while( menuItr.hasNext() ) {
			MenuGroupEntry item = (MenuGroupEntry)menuItr.next();
			// Entries whose createMenu gives null are left out of the bar and get no mnemonic.
			JMenu menu = item.createMenu(pRegistry, pModel);
			if( menu == null ) {
				continue;
			}

			menuBar.add(menu);
			mnemonicAssigner.addButton( menu );
		}
		// Mnemonics are resolved only after every menu is registered.
		mnemonicAssigner.flush();

		return menuBar;
	}

	public void pruneEmpty() {
		Iterator menuItr = items.iterator();
		while( menuItr.hasNext() ) {
			MenuGroupEntry item = (MenuGroupEntry)menuItr.next();
			Menu menu = item.getMenu();
			// Default items are added before the count, so a menu holding only defaults is kept.
			menu.addDefaultItems();
			if( menu.getItemCount() == 0 ) {
				// Removing through the iterator keeps the loop valid while the list shrinks.
				menuItr.remove();
			}
		}
	}
}
