/*
 * Paints row backgrounds for a JTree over its visible area, alternating plain and striped colors
 * and using a selection color for selected rows, with all colors taken from the UI defaults.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.UIManager;

public final class TreeStripes
{
	public static void paintStripes(Graphics gr, JTree control)
	{
		final Rectangle rect = control.getVisibleRect();
		final Insets insets = control.getInsets();
		final Color background = UIManager.getColor("Tree.background");
		final Color stripeBackground = UIManager.getColor("Table.backgroundStriped");
		final Color selectionBackground = getSelectionColor(control);
		gr.setColor(background);
		// The whole visible rect gets the plain background first; that color stays in the left
		// inset, because stripes start at insets.left.
		fillRect(gr, rect.x, rect.y, rect.width, rect.height);
		final int rowHeight = control.getRowHeight();
		// A zero row height would divide by zero below, so only the plain fill is painted.
		if (rowHeight == 0)
			return;
		// First row touching the view: rect.y 95, top inset 5 and row height 18 give row 5, which
		// starts at y 5 + 5 * 18 = 95.
		final int firstRow = (rect.y - insets.top) / rowHeight;
		gr.setColor(stripeBackground);
		final int rowCount = control.getRowCount();
		final int lastY = rect.y + rect.height;
		int row = firstRow;
		int x = insets.left + rect.x;
		for (int y = insets.top + firstRow * rowHeight; y < lastY; y += rowHeight, row++)
		{
			final Color bg;
			// Rows past rowCount still alternate, so empty space below the last node stays
			// striped; even rows use the plain background.
			if ((row < rowCount) && control.isRowSelected(row))
				bg = selectionBackground;
			else if ((row % 2) == 0)
				bg = background;
			else
				bg = stripeBackground;
			gr.setColor(bg);
			fillRect(gr, x, y, rect.width, rowHeight);
		}
	}

	private static Color getSelectionColor(JTree control)
	{
		Color result = null;
		// An unfocused tree prefers the no-focus selection color and falls back to the normal
		// selection color when the look and feel defines none.
		if (!control.isFocusOwner())
			result = UIManager.getColor("Tree.selectionNofocusBackground");
		if (result == null)
			result = UIManager.getColor("Tree.selectionBackground");
		return result;
	}

	private static void fillRect(Graphics gr, int x, int y, int width, int height)
	{
		gr.fillRect(x, y, width, height);
	}
}
