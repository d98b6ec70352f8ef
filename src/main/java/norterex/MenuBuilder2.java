/*
 * Builds a JMenu on the event dispatch thread and inserts separators lazily. updateSeparatorState
 * records that a separator is due if the menu already has items, and the next entry added puts it
 * first, so the builder never adds a leading or trailing separator. Action items and submenus are
 * registered with a MnemonicAssigner, which getMenu flushes before returning the menu.
 */
package norterex;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class MenuBuilder2 {
	
	private final MnemonicAssigner listener = MnemonicAssigner.create();
	private final JMenu menu;
	private final boolean useCheckBoxes;
	
	private boolean needsSeparator;
	
	public MenuBuilder2(JMenu menu, boolean useCheckBoxes) {
		
		EdtUtil.assertEdt();
		
		this.menu = menu;
		this.useCheckBoxes = useCheckBoxes;
	}
	
	public MenuBuilder2(String name, boolean useCheckBoxes) {
		this(new JMenu(name), useCheckBoxes);
	}
	
	public MenuBuilder2(boolean useCheckBoxes) {
		this(new JMenu(), useCheckBoxes);
	}

	public boolean isEmpty() {
		return menu.getItemCount() == 0;
	}
	
	public void updateSeparatorState() {
		needsSeparator = menu.getItemCount() > 0;
	}
	
	public void addAction(CommandAction action) {
		
		Checks.notNull(action);
		
		addSeparatorIfNeeded();
		
		JMenuItem item = createItem(action);
		
		menu.add(item);
		
		listener.addButton(item);
	}

	public void addSubmenu(JMenu submenu) {
		
		Checks.notNull(submenu);
		
		addSeparatorIfNeeded();
		
		menu.add(submenu);
		
		listener.addButton(submenu);
	}

	public void addDisabledItem(String name) {
		
		// The name must be non-blank after trimming, and disabled items are not given to the
		// mnemonic assigner.
		Checks.check(StringUtils.trimToNull(name) != null);
		
		addSeparatorIfNeeded();
		
		JMenuItem item = new JMenuItem(name);
		
		item.setEnabled(false);
		
		menu.add(item);
	}

	public JMenu getMenu() {
		listener.flush();
		return menu;
	}

	private JMenuItem createItem(CommandAction action) {
		// With useCheckBoxes the popup-item factory is used, otherwise the plain menu-item
		// factory.
		return useCheckBoxes ? ActionButtonFactory.createPopupItem(action) :
			ActionButtonFactory.createMenuItem(action);
	}
	
	private void addSeparatorIfNeeded() {
		
		if (!needsSeparator) {
			return;
		}
		
		menu.addSeparator();
		
		needsSeparator = false;
	}
}
