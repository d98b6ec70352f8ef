/*
 * Flat two-pixel raised bevel border, shared as a single instance. It draws a dark outer
 * rectangle, a highlight inside the top and left edges, and a shadow inside the right and bottom
 * edges.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

final class RaisedButtonBorder implements Border, UIResource {

	private static final Border instance = new RaisedButtonBorder();

	public static Border getInstance()
	{
		return instance;
	}

	/**
	 * The 2-pixel insets match the outer rectangle plus the one-pixel inner bevel lines.
	 */
	private static final Insets insets = new Insets(2, 2, 2, 2);

	private RaisedButtonBorder()
	{
		super();
	}

	public boolean isBorderOpaque()
	{
		// Not opaque, because only lines are drawn and the pixels between them are left alone.
		return false;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
	{
		// Translating lets the drawing use coordinates from 0. The finally block undoes the
		// translation, so the caller's Graphics is left unchanged even if painting throws.
		g.translate(x, y);
		try {
			g.setColor(LookAndFeel2.getPrimaryControlDarkShadow());
			g.drawRect(0, 0, w - 1, h - 1);
			
			g.setColor(LookAndFeel2.getPrimaryControlHighlight());
			ColorUtil.drawVerticalLine(g, 1, 2, h - 4);
			ColorUtil.drawHorizontalLine(g, 1, 1, w - 3);

			g.setColor(LookAndFeel2.getControlShadow());
			ColorUtil.drawVerticalLine(g, w - 2, 2, h - 4);
			ColorUtil.drawHorizontalLine(g, 2, h - 2, w - 3);
		} finally {
			g.translate(-x, -y);
		}
	}

	public Insets getBorderInsets(Component c)
	{
		return insets;
	}
	
}
