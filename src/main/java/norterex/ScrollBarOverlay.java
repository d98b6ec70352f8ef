/*
 * Draws a narrow strip beside a document view's vertical scrollbar that marks lines with colors
 * from the document's ChangeSource, scaled to the scrollbar track. On each paint it maps every
 * text line's top and bottom pixel into the track's range through a RangeMapper, fills per-row
 * arrays of the covering TextLine and its fill and line colors, then draws those colors. getRowAt
 * reads the same rows array, so it reflects the last paint. The text view's listener calls
 * refresh, which only repaints.
 */
package norterex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ScrollBarUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

public final class ScrollBarOverlay extends JComponent implements Refreshable3
{
	public ScrollBarOverlay(final DocumentViewport owner)
	{
		Checks.notNull(owner);
		this.owner = owner;
		LinkMouseHandler.install(this);
		owner.getTextView().addListener(this);
	}

	public void refresh()
	{
		repaint();
	}

	@Override
	public Dimension getPreferredSize()
	{
		// Eight pixels wide; getMinimumSize returns the same size, so the strip asks for no less
		// than this.
		return new Dimension(8, 50);
	}

	@Override
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	@Override
	protected void paintComponent(final Graphics g)
	{
		super.paintComponent(g);

		final Context3 tv = owner.getTextView();
		final Document2 doc = tv.getDocument();
		final Index l = doc.getRoot();
		// With no lines, the arrays from the previous paint stay as they are and nothing is drawn
		// over the background.
		if(l.getLineCount() <= 0)
		{
			return;
		}
		final RangeMapper rm = computeLayout(tv);

		computeRows(tv, rm);
		paintBorders(g);
	}

	public DocumentViewport getOwner()
	{
		return owner;
	}

	/**
	 * y is a pixel row of this component; before the first paint, or outside the arrays, the
	 * result is null.
	 */
	public TextLine getRowAt(final int y)
	{
		if(rows == null || y < 0 || y >= rows.length)
		{
			return null;
		}
		return rows[y];
	}

	/**
	 * The track's top is converted into this component's coordinates from the scrollbar when it is
	 * visible, or from the owner otherwise; RangeMapper then gets that offset, the track height
	 * and the full text view height.
	 */
	private RangeMapper computeLayout(final Context3 tv)
	{
		final Rectangle r = getTrackBounds();
		final JScrollBar bar = owner.getScrollPane().getVerticalScrollBar();
		final int y;
		if(!bar.isVisible())
		{
			final Point w_pos = SwingUtilities.convertPoint(owner, 0, 0, this);
			y = w_pos.y + r.y;
		}
		else
		{
			final Point b_pos = SwingUtilities.convertPoint(bar, 0, 0, this);
			y = b_pos.y + r.y;
		}
		final int height = tv.getHeight();

		return new RangeMapper(y, r.height, height);
	}

	/**
	 * The track rectangle comes from BasicScrollBarUI's non-public getTrackBounds through
	 * reflection. When the bar is hidden, or the call fails (for instance because the installed UI
	 * is not a BasicScrollBarUI), a zero-width rectangle spanning the view height is used instead.
	 */
	private Rectangle getTrackBounds()
	{
		final JScrollBar bar = owner.getScrollPane().getVerticalScrollBar();
		if(!bar.isVisible())
		{
			final Rectangle vrect = owner.getViewRect();
			return new Rectangle(0, 0, 0, vrect.height);
		}
		try
		{
			final ScrollBarUI bui = bar.getUI();
			final Method trm = BasicScrollBarUI.class.getDeclaredMethod("getTrackBounds");
			trm.setAccessible(true);
			final Rectangle r = (Rectangle)trm.invoke(bui);
			return r;
		}
		catch(final Exception x)
		{
			final Rectangle vrect = owner.getViewRect();
			return new Rectangle(0, 0, 0, vrect.height);
		}
	}

	/**
	 * Each marked row i gets a line in the bottom color one pixel lower and to the right, then a
	 * line in the top color at row i, so every mark has a one-pixel offset edge; a row with no top
	 * color must have no bottom color either.
	 */
	private void paintBorders(final Graphics g)
	{
		final int w = getWidth();
		for(int i = 0; i < topColors.length; ++i)
		{
			final Color top = topColors[i];
			final Color bottom = bottomColors[i];
			if(top == null)
			{
				Checks.check(bottom == null);
				continue;
			}
			g.setColor(bottom);
			g.drawLine(1, i + 1, w - 1, i + 1);
			g.setColor(top);
			g.drawLine(0, i, w - 2, i);
		}
	}

	/**
	 * Array size is rm.getStart() + rm.getEnd(), and each line covers rows rm.map(top) through
	 * rm.map(bottom), so a line spanning several pixels fills all of them.
	 */
	private void computeRows(final Context3 tv, final RangeMapper rm)
	{
		final TextLineLocator lcalc = tv.getLocator();
		final ChangeSource changes = tv.getDocument().getContent().get();
		final int max = rm.getStart() + rm.getEnd();
		rows = new TextLine[max];
		topColors = new Color[max];
		bottomColors = new Color[max];
		final Index li = tv.getDocument().getRoot();
		final List<TextLine> lt = li.getLineRange(0, li.getLineCount() - 1);
		for(int i = 0; i < lt.size(); ++i)
		{
			final TextLine l = lt.get(i);
			final int top = lcalc.lineTop(i);
			final int bottom = lcalc.lineBottom(i);
			final int t = rm.map(top);
			final int b = rm.map(bottom);
			// first and last tell whether the line opens or closes a run of lines sharing one
			// block, so that the second and third renderers can mark the run's edge rows.
			final boolean first = i == 0 || lt.get(i - 1).getBlock() != l.getBlock();
			final boolean last = i == lt.size() - 1 || lt.get(i + 1).getBlock() != l.getBlock();

			final RegionRenderer lr = changes.first(l);
			final RegionRenderer t1 = changes.second(l, first);
			final RegionRenderer t2 = changes.third(l, last);
			for(int j = t; j <= b; ++j)
			{
				rows[j] = l;
				if(lr != null)
				{
					topColors[j] = lr.getFillColor();
					bottomColors[j] = lr.getLineColor();
				}
			}
			// Applied after the loop so that the edge renderers override the whole-line colors on
			// the line's first and last row.
			if(t1 != null)
			{
				topColors[t] = t1.getFillColor();
				bottomColors[t] = t1.getLineColor();
			}
			if(t2 != null)
			{
				topColors[b] = t2.getFillColor();
				bottomColors[b] = t2.getLineColor();
			}
		}
	}

	private final DocumentViewport owner;

	private TextLine[] rows;
	private Color[] topColors;
	private Color[] bottomColors;
}
