/*
 * A shared, stateless border that draws a light top edge, two shadow lines along the bottom and a
 * shadow line down the right side; nothing is drawn on the left. Its colours are blended from the
 * look and feel's control palette each time it paints.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

final class ButtonBorder implements Border {
	private static final Border instance = new ButtonBorder();

	public static Border getInstance() {
		return instance;
	}

	private ButtonBorder() {
	}

	public boolean isBorderOpaque() {
		return false;
	}

	/**
	 * The left and bottom parameters carry the x and y of the Border contract, and every line is
	 * placed relative to them.
	 */
	public void paintBorder(Component component, Graphics graphics, int left, int bottom, int width, int height) {
		ColorUIResource control = LookAndFeel2.getControl();
		ColorUIResource shadow = LookAndFeel2.getControlShadow();
		Color highlight = ColorUtil.blend(LookAndFeel2.getControlHighlight(), control, 0.8D);
		Color darkShadow = ColorUtil.blend(shadow, control, 0.8D);
		// The lowest line uses the plain shadow colour for enabled components and the disabled
		// control colour otherwise.
		ColorUIResource darkerShadow = component.isEnabled() ? shadow : LookAndFeel2.getControlDisabled();
		Color blendedShadow = ColorUtil.blend(shadow, control, 0.5D);
		graphics.setColor(highlight);
		ColorUtil.drawHorizontalLine(graphics, left, bottom, width - 1);
		graphics.setColor(darkShadow);
		ColorUtil.drawHorizontalLine(graphics, left, bottom + height - 2, width);
		graphics.setColor(darkerShadow);
		ColorUtil.drawHorizontalLine(graphics, left, bottom + height - 1, width);
		graphics.setColor(blendedShadow);
		// The right edge starts at the top and is height - 1 long.
		ColorUtil.drawVerticalLine(graphics, left + width - 1, bottom, height - 1);
	}

	public Insets getBorderInsets(Component component) {
		// Top 1 and bottom 2 match the one top line and two bottom lines; right 4 and left 3 leave
		// padding beside the single right line and the undrawn left side.
		return new Insets(1, 3, 2, 4);
	}
}
