/*
 * A one-pixel border on a component's right edge, drawn at width - 1 in the component's background
 * colour, with insets reserving that column. The translation and colour are restored in a finally
 * block, even if drawing throws.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

final class RightEdgeBorder implements Border {
	
	public void paintBorder(
			Component c, Graphics g, int x, int y, int width, int height) {		
			
			Color oldColor = g.getColor();
			
			g.translate(x, y);

            try {
                g.setColor(ColorUtils.backgroundOf(c));
                ColorUtil.drawVerticalLine(g, width - 1, 0, height);

            } finally {
                g.translate(-x, -y);
                g.setColor(oldColor);
            }
		}
	
	public Insets getBorderInsets(Component c) {
		return new Insets(0, 0, 0, 1);
	}
	
	public boolean isBorderOpaque() {
		return true;
	}
}
