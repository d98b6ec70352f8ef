package norterex;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the ShortDescription client property of the item selected in this frame's menus. Passes
 * null when nothing applies.
 */
public final class MenuTooltipListener implements ChangeListener {

	// -----------------------------------------------------------
	// factory
	// -----------------------------------------------------------

	public static MenuTooltipListener install(JFrame rootPane,
	                                               MessageSink2 statusSink) {
		MenuTooltipListener listener = new MenuTooltipListener(statusSink,
		                                                                             rootPane);
		// Only the window listener is registered here; this change listener is not added to the
		// menu selection manager in this method.
		rootPane.addWindowListener(new MenuSelectionWindowListener(listener));
		return listener;
	}

	// -----------------------------------------------------------
	// private
	// -----------------------------------------------------------

	private final MessageSink2 statusHandler;
	private final JFrame frame;

	private MenuTooltipListener(MessageSink2 statusHandler, JFrame frame) {
		this.statusHandler = statusHandler;
		this.frame = frame;
	}

	// -----------------------------------------------------------
	// ChangeListener implementation
	// -----------------------------------------------------------

	public void stateChanged(ChangeEvent e) {
		MenuSelectionManager manager = MenuSelectionManager.defaultManager();
		MenuElement[] menuPath = manager.getSelectedPath();
		String shortDescription = findShortDescription(menuPath);
		// Runs on every selection change, including an emptied path, which passes null.
		this.statusHandler.showMessage(shortDescription);
	}

	/**
	 * Finds the short description for a selected menu item.
	 *
	 * @param menuElements the currently selected menu path.
	 * @return the short description of the selected menu item; <code>null</code> if there's no
	 *         selected menu item in the frame's menus.
	 */
	private String findShortDescription(MenuElement[] menuElements) {

		// A path needs a root plus at least one item, so fewer than 2 elements means no item is
		// selected.
		if (menuElements == null || menuElements.length < 2) {
			return null; // too short
		}

		// menu is shown in frame?
		if (!isInFrameMenu(menuElements)) {
			return null;
		}

		// Only the deepest element is described; anything that is not a JMenuItem gives null.
		if (!(menuElements[menuElements.length - 1] instanceof JMenuItem)) {
			return null; // last element is no menu item
		}

		// The property must hold a String, or the cast throws ClassCastException.
		return (String) ((JMenuItem) menuElements[menuElements.length - 1])
		                                                                                  .getClientProperty("ShortDescription");
	}

	/**
	 * True for the frame's menu bar, or for a popup whose invoker lies in this frame. A popup
	 * without an invoker counts as outside.
	 */
	private boolean isInFrameMenu(MenuElement[] menuElements) {
		MenuElement firstElement = menuElements[0];

		if (firstElement == this.frame.getJMenuBar()) {
			// first element is menu bar
			return true;
		}

		if (firstElement instanceof JPopupMenu) {
			Component invoker = ((JPopupMenu) firstElement).getInvoker();

			if (invoker == null) {
				return false;
			}

			return SwingUtilities.getWindowAncestor(invoker) == this.frame;
		}

		return false; // unknown menu
	}

}
