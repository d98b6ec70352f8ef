package norterex;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo box popup that grows wider than the combo box when the widest item needs more room, as
 * measured by the UI's display size.
 */
class ComboPopupImpl extends BasicComboPopup {
	private final DisplaySizeProvider sizeProvider;

	ComboPopupImpl(JComboBox comboBox, DisplaySizeProvider sizeProvider) {
		super(comboBox);
		this.sizeProvider = Checks.notNull(sizeProvider);
	}

	/**
	 * The popup is at least as wide as the display size plus the popup's insets and, when the list
	 * scrolls, the vertical scroll bar; the base class keeps it on the screen.
	 */
	@Override
	protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
		Dimension display = sizeProvider.getDisplaySize();
		Insets insets = getInsets();
		int width = display.width + insets.left + insets.right;
		if (comboBox.getItemCount() > comboBox.getMaximumRowCount()) {
			width += scroller.getVerticalScrollBar().getPreferredSize().width;
		}
		return super.computePopupBounds(px, py, Math.max(pw, width), ph);
	}
}
