/*
 * Connects the tooltip binder to the global menu selection manager only while its window is open.
 */
package norterex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.MenuSelectionManager;

final class MenuSelectionWindowListener extends WindowAdapter {

	final MenuTooltipListener binder;
	
	MenuSelectionWindowListener(MenuTooltipListener binder) {
		this.binder = binder;
	}
	
	public void windowOpened(WindowEvent e) {
		MenuSelectionManager menuSelectionManager = MenuSelectionManager.defaultManager();
		menuSelectionManager.addChangeListener(binder);
	}

	/**
	 * The default manager is shared by the whole application, so the binder must be removed here
	 * or it stays registered after the window goes away.
	 */
	public void windowClosed(WindowEvent e) {
		MenuSelectionManager menuSelectionManager = MenuSelectionManager.defaultManager();
		menuSelectionManager.removeChangeListener(binder);
	}
	
}
