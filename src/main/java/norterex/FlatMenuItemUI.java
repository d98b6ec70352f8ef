/*
 * Swing menu item UI that wraps the default mouse listener in a MenuMouseHandler and exposes
 * doClick publicly.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public final class FlatMenuItemUI extends BasicMenuItemUI {

	/**
	 * Swing looks this static factory up when installing the UI, and each call creates a new
	 * instance.
	 */
	public static ComponentUI createUI(JComponent b) {
		return new FlatMenuItemUI();
	}

	private FlatMenuItemUI() {
	}

	protected MouseInputListener createMouseInputListener(JComponent c) {
		return new MenuMouseHandler(this, super.createMouseInputListener(c));
	}

	/**
	 * The override only widens access from protected to public, so code outside this subclass can
	 * trigger a menu click.
	 */
	public void doClick(MenuSelectionManager msm) {
		super.doClick(msm);
	}
}
