/*
 * Paints a plain color bar for a row, or nothing when no color has been set. The bordered variant
 * paints nothing at all.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;

public final class ColorBarPainter implements CombinedRegion {

	private Color color;

	@Override
	public void paintArrow(Graphics g, int x, int y, int firstRowTop, int rowHeight,
		int railWidth, int maxCount) {
		if (color == null) {
			return;
		}
		g.setColor(color);
		// The width is rowHeight times railWidth plus one, so a rowHeight of 3 and a railWidth of
		// 4 give 13 pixels. The height is maxCount.
		g.fillRect(x, y, rowHeight * railWidth + 1, maxCount);
	}

	@Override
	public void paintArrowWithBorder(Graphics g, int x, int y, int firstRowTop,
		int rowHeight, int railWidth, int maxCount, int nodeWidth, int nodeX) {
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
