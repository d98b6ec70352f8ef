/*
 * Popup-menu UI delegate that installs its own layout, border, colours and font, and can pad plain
 * menu items so their text lines up. equalizeIconWidths measures the widest real icon among plain
 * items and gives each plain item that lacks one a shared FixedSizeIcon of that width.
 * Placeholders from an earlier call count as missing icons, so they are replaced and cannot keep
 * the width from shrinking.
 */
package norterex;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * Ensures alignment in a menu.
 */
public class AlignedPopupMenuUI extends BasicPopupMenuUI {

	public static ComponentUI createUI(JComponent c) {
		return new AlignedPopupMenuUI();
	}

	@Override
	public void installDefaults() {
		// A layout set by the application is kept; only a missing layout or one supplied by the
		// look and feel (a UIResource) is replaced.
		if (popupMenu.getLayout() == null || popupMenu.getLayout() instanceof UIResource) {
			popupMenu.setLayout(new LayoutDelegate(this, popupMenu, BoxLayout.Y_AXIS));
		}
		popupMenu.setOpaque(true);
		LookAndFeel.installBorder(popupMenu, "PopupMenu.border");
		LookAndFeel.installColorsAndFont(popupMenu, "PopupMenu.background",
						"PopupMenu.foreground", "PopupMenu.font");
	}

	final void resetState() {
	}

	/**
	 * Gives all plain menu items without an own icon a placeholder icon of the
	 * widest icon's width.
	 */
	final void equalizeIconWidths() {
		Component[] menuItems = this.popupMenu.getComponents();
		// Example: plain items with icons 16 and 12 wide give 16; with no real icons among them
		// the width stays 6.
		int maxWidth = 6; // minimum width if no item has an icon
		for (int i = 0; i < menuItems.length; i++) {
			Component component = menuItems[i];
			if (!isPlainMenuItem(component)) {
				continue;
			}

			JMenuItem menuItem = (JMenuItem) component;
			Icon icon = menuItem.getIcon();

			if (icon == null || icon instanceof FixedSizeIcon)
				continue;

			maxWidth = Math.max(maxWidth, icon.getIconWidth());
		}
		FixedSizeIcon fixedWidthIcon = new FixedSizeIcon(1, maxWidth);

		for (int i = 0; i < menuItems.length; i++) {
			Component component = menuItems[i];

			if (!isPlainMenuItem(component)) {
				continue;
			}

			JMenuItem menuItem = (JMenuItem) component;
			Icon icon = menuItem.getIcon();

			if (icon == null || icon instanceof FixedSizeIcon) {
				menuItem.setIcon(fixedWidthIcon);
			}
		}
	}

	/**
	 * Only JMenuItems that are neither check-box nor radio items count; separators and other
	 * components are skipped in both loops.
	 */
	private boolean isPlainMenuItem(Component component) {
		if (!(component instanceof JMenuItem)) {
			return false;
		}
		if (component instanceof JCheckBoxMenuItem) {
			return false;
		}
		if (component instanceof JRadioButtonMenuItem) {
			return false;
		}
		return true;
	}
}
