/*
 * A table UI that also paints the viewport area the table does not cover. It fills the parts to
 * the right of and below the table with the table background, then draws every second row as a
 * stripe there, so the striping carries on past the table's edges.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class StripedTableUI extends BasicTableUI implements ViewportPainter {
	
	public static ComponentUI createUI(JComponent c) { 
		return new StripedTableUI();
	}
	
	public void paint(Graphics g, JViewport viewport) {
		JTable table = (JTable)viewport.getView();
		
		Point viewOffset = table.getLocation();
		Dimension viewSize = table.getSize();
		Dimension visibleSize = viewport.getSize();

		// With a viewport width of 500 and a table at x 0 with width 400, d is 100. That gap is
		// filled down to whichever is higher on screen, the table's bottom or the viewport's.
		int d = Math.max(0,
				visibleSize.width - (viewOffset.x + viewSize.width));
		  
		int bottom = Math.min(
				visibleSize.height,
				viewOffset.y + viewSize.height);

		g.setColor(UIManager.getColor("Table.background"));

		if (d > 0 && bottom > 0) {
			fillBlock(g, viewOffset.x + viewSize.width, 0, d, bottom);
		}

		d = Math.max(0, visibleSize.height -
				(viewOffset.y + viewSize.height));

		int right = visibleSize.width;
		
		if (right > 0 && d > 0) {
			fillBlock(g, 0, viewOffset.y + viewSize.height, right, d);
		}
		
		int rowHeight = table.getRowHeight();
		
		int startStripe = -viewOffset.y;

		// first odd row at or below the top of the viewport
		int stripe = startStripe / rowHeight;

		// A table at y -50 with 16-pixel rows gives row 3, which is already odd, while row 4 would
		// become 5. y then starts at -50 + 3 * 16 = -2.
		stripe = (stripe / 2) * 2 + 1;

		g.setColor(UIManager.getColor("Table.backgroundStriped"));

		int step = 2 * rowHeight;
		
		// Stripes stop short by the intercell spacing, so the gap between rows stays unpainted.
		int height = rowHeight - table.getIntercellSpacing().height;
		
		int y = viewOffset.y + stripe * rowHeight;

		if (viewOffset.x + viewSize.width < visibleSize.width) {
			while (y < viewOffset.y + viewSize.height) {
				fillBlock(g,
						viewOffset.x + viewSize.width,
						y,
						visibleSize.width - (viewOffset.x + viewSize.width),
						height);
				y += step;
			}
		}
		
		// Carries on from the current y, painting full-width stripes down to the viewport's
		// bottom.
		while (y < visibleSize.height) {
			fillBlock(g, 0, y, right, height);
			y += step;
		}
	}

	protected FocusListener createFocusListener() {
		return new TableFocusHandler(this);
	}

	final void repaintTable() {
		table.repaint(table.getVisibleRect());
	}
	
	private void fillBlock(
			Graphics g, int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}
}
