package norterex;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Flat divider: fills its area with the split pane's background before the border and the
 * one-touch buttons, if any, are painted.
 */
class SplitDivider extends BasicSplitPaneDivider {

	SplitDivider(BasicSplitPaneUI ui) {
		super(ui);
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(splitPane.getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		super.paint(g);
	}
}
