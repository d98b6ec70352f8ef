/*
 * Draws a plus sign as two strokes, from 2 to 6, crossing at (4, 4), on top of a GradientIcon.
 */
package norterex;

import java.awt.Graphics2D;

/*
 * Plus icon.
 */
public class PlusIcon extends GradientIcon {

	public PlusIcon() {
		super(255, 0);
	}

	@Override
	protected void paintGlyph(Graphics2D graphics) {
		graphics.drawLine(2, 4, 6, 4);
		graphics.drawLine(4, 2, 4, 6);
	}
}
