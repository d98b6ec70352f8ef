/*
 * Button border for toolbars. Rollover-enabled buttons are drawn flat, with a raised bevel on
 * hover and a lowered bevel when pressed or selected. Other buttons keep the basic border.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicBorders;

final class ToolbarButtonBorder extends BasicBorders.ButtonBorder {
	public ToolbarButtonBorder(Color shadow, Color darkShadow, Color highlight, Color lightHighlight) {
		super(shadow, darkShadow, highlight, lightHighlight);
	}
	
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		// The border reads the button model, so it is asserted to run on the EDT only.
		EdtUtil.assertEdt();
		
		AbstractButton button = (AbstractButton)c;
		ButtonModel model = button.getModel();
		if (model.isEnabled()) {
			// A pressed and armed button is shown lowered when rollover is enabled, and uses the
			// basic border otherwise.
			if (model.isPressed() && model.isArmed()) {
				if (button.isRolloverEnabled()) {
					BevelPainter2.paintLowered(g, x, y, w, h);
				} else {
					super.paintBorder(c, g, x, y, w, h);
				}
			} else if (button instanceof JButton && ((JButton)button).isDefaultButton()) {
				super.paintBorder(c, g, x, y, w, h);
			} else if (button.isRolloverEnabled()) {
				// With rollover enabled, selected wins over hover. A button that is neither
				// selected nor hovered gets no border at all.
				if (model.isSelected()) {
					BevelPainter2.paintLowered(g, x, y, w, h);
				} else if (model.isRollover()) {
					BevelPainter2.paintRaised(g, x, y, w, h);
				}
			} else {
				super.paintBorder(c, g, x, y, w, h);
			}
		} else {
			// A disabled rollover button stays flat; other disabled buttons keep the basic border.
			if (!button.isRolloverEnabled()) {
				super.paintBorder(c, g, x, y, w, h);
			}
		}
	}


}
