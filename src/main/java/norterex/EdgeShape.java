/*
 * A fixed set of fourteen shape instances, created only here because the constructor is private,
 * and compared by identity. toString gives each one's label. draw picks the figure by identity and
 * strokes it inside a square cell at x, y, using the cell's midpoint as the joint. A figure is a
 * straight line, a quarter arc joining two edge midpoints, or a stem with a filled arrowhead.
 */
package norterex;

import java.awt.Graphics2D;

/**
 * Enumerates different kinds of edge shapes.
 */
public final class EdgeShape {

	public static final EdgeShape ARROW_UP = new EdgeShape("arrow-up");
	public static final EdgeShape ARROW_DOWN = new EdgeShape("arrow-down");

	public static final EdgeShape HORIZONTAL = new EdgeShape("horizontal");

	public static final EdgeShape LEFT_DOWN = new EdgeShape("left-down");
	public static final EdgeShape LEFT_UP = new EdgeShape("left-up");

	public static final EdgeShape MERGE_ARROW = new EdgeShape("merge-arrow");
	public static final EdgeShape MERGE_ARROW_CONTINUED = new EdgeShape("merge-arrow-continued");

	public static final EdgeShape RIGHT_DOWN = new EdgeShape("right-down");
	public static final EdgeShape RIGHT_UP = new EdgeShape("right-up");

	public static final EdgeShape START_DOWN = new EdgeShape("start-down");
	public static final EdgeShape START_LEFT = new EdgeShape("start-left");
	public static final EdgeShape START_RIGHT = new EdgeShape("start-right");
	public static final EdgeShape START_UP = new EdgeShape("start-up");

	public static final EdgeShape VERTICAL = new EdgeShape("vertical");

	private final String label;

	private EdgeShape(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return this.label;
	}

	/**
	 * Draws the shape into a square.
	 *
	 * @param g The Graphics2D.
	 * @param x The left position of the square.
	 * @param y The top position of the square.
	 * @param size The size of the square.
	 */
	public void draw(Graphics2D g, int x, int y, int size) {
		// Odd sizes round up: size 8 gives half 4 and full 8, but size 9 gives half 5 and full 10,
		// so full can be one pixel past the given size.
		int half = size % 2 == 0 ? size / 2 : size / 2 + 1;
		int two = 2;
		int three = 3;
		int full = half * 2;

		if (this == HORIZONTAL) {
			g.drawLine(x, y + half, x + full, y + half);
		} else if (this == LEFT_DOWN) {
			// Each quarter arc is cut from a circle of radius half centred on a cell corner. Here
			// the centre is (x, y + full). With size 8 at 0,0, the box is (-4, 4, 8, 8) and the
			// arc runs from (4, 8) at the bottom middle to (0, 4) at the left middle.
			g.drawArc(x - half, y + half, full, full, 0, 90);
		} else if (this == LEFT_UP) {
			g.drawArc(x - half, y - half, full, full, 270, 90);
		} else if (this == RIGHT_DOWN) {
			g.drawArc(x + half, y + half, full, full, 90, 90);
		} else if (this == RIGHT_UP) {
			g.drawArc(x + half, y - half, full, full, 180, 90);
		} else if (this == START_DOWN) {
			g.drawLine(x + half, y + half, x + half, y + full);
		} else if (this == START_LEFT) {
			g.drawLine(x + half, y + half, x, y + half);
		} else if (this == START_RIGHT) {
			g.drawLine(x + half, y + half, x + full, y + half);
		} else if (this == START_UP) {
			g.drawLine(x + half, y + half, x + half, y);
		} else if (this == VERTICAL) {
			g.drawLine(x + half, y, x + half, y + full);
		} else if (this == ARROW_UP) {
			// The up arrow's stem runs from the bottom to y + 3, where the triangle's base sits;
			// its apex is at y + 1.
			g.drawLine(x + half, y + full, x + half, y + 3);
			fillDownTriangle(g, x, y, half, 2, 3, full);
		} else if (this == ARROW_DOWN) {
			// The down arrow's stem stops at y + full - 3. With size 8 at 0,0, the stem runs from
			// (4, 0) to (4, 5), and the triangle has apex (4, 6) and base corners (6, 4) and (2,
			// 4).
			g.drawLine(x + half, y, x + half, y + full - 3);
			fillUpTriangle(g, x, y, half, 2, 3, full);
		} else if (this == MERGE_ARROW) {
			// The merge arrow enters from the left edge to the centre and then turns down; the
			// continued form keeps the horizontal line across the full width.
			g.drawLine(x, y + half, x + half, y + half);
			g.drawLine(x + half, y + half, x + half, y + full - 3);
			fillUpTriangle(g, x, y, half, 2, 3, full);
		} else if (this == MERGE_ARROW_CONTINUED) {
			g.drawLine(x, y + half, x + full, y + half);
			g.drawLine(x + half, y + half, x + half, y + full - 3);
			fillUpTriangle(g, x, y, half, 2, 3, full);
		} else {
			// Every declared instance is handled above, so none of them reaches this branch.
			throw new AssertionError();
		}
	}

	/**
	 * Fills and then outlines the triangle so its edge pixels are painted too. arm is half the
	 * base width and base sets how far above the bottom the base lies.
	 */
	private static void fillUpTriangle(Graphics2D g, int x, int y, int half, int arm, int base, int full) {
		int[] xs = {x + half, x + half + arm, x + half - arm};
		int[] ys = {y + full - 2, y + full - base - 1, y + full - base - 1};
		g.fillPolygon(xs, ys, 3);
		g.drawPolygon(xs, ys, 3);
	}

	private static void fillDownTriangle(Graphics2D g, int x, int y, int half, int arm, int base, int full) {
		int[] xs = {x + half, x + half + arm, x + half - arm};
		int[] ys = {y + 1, y + base, y + base};
		g.fillPolygon(xs, ys, 3);
		g.drawPolygon(xs, ys, 3);
	}
}
