/*
 * Immutable cell segment of a graph row that paints a body in the top kind's fill color and,
 * optionally, one-pixel left and right edges in the bottom kind's line color. The head line set
 * supplies the variants with other edge flags, and optional overlays draw a line across the top or
 * bottom that shrinks the filled area.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;

public final class GraphSegment {
	private final GraphLineSet head;
	private final TextValue top;
	private final TextValue bottom;
	private final boolean topEdge;
	private final boolean bottomEdge;
	private final String label;
	private final PanelFactory2 style;

	public GraphSegment(GraphLineSet head, TextValue top, TextValue bottom, boolean topEdge, boolean bottomEdge, String label, PanelFactory2 style) {
		Checks.notNull(head);
		Checks.notNull(top);
		Checks.notNull(bottom);
		Checks.notNull((Object) label);

		this.head = Checks.notNull(head);
		this.top = Checks.notNull(top);
		this.bottom = Checks.notNull(bottom);
		this.label = (String) Checks.notNull((Object) label);
		this.style = Checks.notNull(style);

		this.topEdge = topEdge;
		this.bottomEdge = bottomEdge;
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder();
		// Edge flags show as dashes around the label, so a top edge only with label A gives -A.
		if (topEdge) {
			ret.append("-");
		}
		ret.append(label);
		if (bottomEdge) {
			ret.append("-");
		}

		return ret.toString();
	}

	/**
	 * Returns a segment with the top edge set while keeping the bottom edge as it is, taken from
	 * the head set.
	 */
	public GraphSegment flipTop() {
		if (topEdge) {
			return this;
		}
		if (bottomEdge) {
			return head.getBoth();
		}
		return head.getTopOnly();
	}

	public GraphSegment flipBottom() {
		if (bottomEdge) {
			return this;
		}
		if (topEdge) {
			return head.getBoth();
		}
		return head.getBottomOnly();
	}

	public void draw(Graphics g, int x, int y, int width, int height, RegionRenderer topOverlay, RegionRenderer bottomOverlay) {
		// The body fill is skipped when style gives no renderer for the top kind.
		GraphSegment.paintBody(g, style.createPanel(top), x, y, width, height, topOverlay, bottomOverlay);
		if (bottom == null) {
			return;
		}

		if (topEdge) {
			GraphSegment.paintLeftEdge(g, style.createPanel(bottom), x, y, width, height, topOverlay, bottomOverlay);
		}

		if (bottomEdge) {
			GraphSegment.paintRightEdge(g, style.createPanel(bottom), x, y, width, height, topOverlay, bottomOverlay);
		}
	}

	private static void paintBody(Graphics g, RegionRenderer me, int x, int y, int width, int height, RegionRenderer topOverlay, RegionRenderer bottomOverlay) {
		if (me == null) {
			return;
		}

		GraphSegment.fillRegion(g, x, y, width, height, me.getFillColor(), topOverlay, bottomOverlay);
	}

	private static void paintLeftEdge(Graphics g, RegionRenderer me, int x, int y, int width, int height, RegionRenderer topOverlay, RegionRenderer bottomOverlay) {
		if (me == null) {
			return;
		}

		Checks.check(width >= 0);

		GraphSegment.fillRegion(g, x, y, 1, height, me.getLineColor(), topOverlay, bottomOverlay);
	}

	private static void paintRightEdge(Graphics g, RegionRenderer me, int x, int y, int width, int height, RegionRenderer topOverlay, RegionRenderer bottomOverlay) {
		if (me == null) {
			return;
		}

		// The right edge is the last column: x 0 and width 8 give column 7.
		GraphSegment.fillRegion(g, (x + width - 1), y, 1, height, me.getLineColor(), topOverlay, bottomOverlay);
	}

	private static void fillRegion(Graphics g, int x, int y, int width, int height, Color color, RegionRenderer topOverlay, RegionRenderer bottomOverlay) {
		// Each overlay takes one pixel row from the fill: y 10 and height 20 with both overlays
		// put lines at rows 10 and 29 and fill rows 11 to 28.
		if (topOverlay != null) {
			g.setColor(topOverlay.getLineColor());
			g.drawLine(x, y, x + width, y);

			y++;
			height--;
		}

		if (bottomOverlay != null) {
			g.setColor(bottomOverlay.getLineColor());
			g.drawLine(x, (y + height - 1), x + width, (y + height - 1));

			height--;
		}

		g.setColor(color);
		g.fillRect(x, y, width, height);
	}
}
