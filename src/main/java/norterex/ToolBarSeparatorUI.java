/*
 * Shared look-and-feel delegate for toolbar separators that draws an etched line through the
 * middle of the component: a foreground line, then a background line one pixel further on. The
 * thickness across the line is 10 pixels, the preferred length 0 and the maximum length 32767, so
 * the separator stretches along its orientation. Colors are installed from the
 * Separator.background and Separator.foreground defaults.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

public final class ToolBarSeparatorUI extends BasicToolBarSeparatorUI {
	private static final ToolBarSeparatorUI instance = new ToolBarSeparatorUI();

	/**
	 * One instance serves every separator, since createUI ignores its argument and the delegate
	 * keeps no per-component state.
	 */
	public static ComponentUI createUI(JComponent component) {
		return instance;
	}

	protected void installDefaults(JSeparator separator) {
		super.installDefaults(separator);
		LookAndFeel.installColors(separator, "Separator.background", "Separator.foreground");
	}

	public Dimension getPreferredSize(JComponent component) {
		return getSeparatorSize(component, 0);
	}

	public Dimension getMaximumSize(JComponent component) {
		return getSeparatorSize(component, 32767);
	}

	public void paint(Graphics graphics, JComponent component) {
		int indent = 1;
		JSeparator separator = (JSeparator) component;
		// Below Java 1.5 the separator paints nothing.
		if (!JavaVersion.isJava15OrLater()) {
			return;
		}
		Dimension size = component.getSize();
		if (separator.getOrientation() == SwingConstants.VERTICAL) {
			int x = size.width / 2;
			graphics.setColor(component.getForeground());
			// Lines are inset by one pixel at each end; e.g. a height of 20 passes 1 and 18 as the
			// ends.
			ColorUtil.drawVerticalLine(graphics, x, indent, size.height - indent - 1);
			graphics.setColor(component.getBackground());
			ColorUtil.drawVerticalLine(graphics, x + 1, indent, size.height - indent - 1);
		} else {
			int y = size.height / 2;
			graphics.setColor(component.getForeground());
			ColorUtil.drawHorizontalLine(graphics, indent, y, size.width - indent - 1);
			graphics.setColor(component.getBackground());
			ColorUtil.drawHorizontalLine(graphics, indent, y + 1, size.width - indent - 1);
		}
	}

	private Dimension getSeparatorSize(JComponent component, int length) {
		return ((JSeparator) component).getOrientation() == SwingConstants.VERTICAL ?
			new Dimension(10, length) : new Dimension(length, 10);
	}
}
