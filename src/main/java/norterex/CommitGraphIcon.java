/*
 * Draws one row of a commit graph as a Swing icon: the lane segments held as RowPainter objects, a
 * ring-shaped dot in the commit's column, and a rounded label for each ref of the node, with a
 * ref-type icon and the ref's short name. Callers fill the segment list with clearLines and
 * addLine, then call update, which stores the row height, selection and focus flags, font metrics
 * and color scheme and derives the icon width. paintIcon and getIconWidth read only that stored
 * state, so update must run before either is used and again after lines or refs change.
 */
package norterex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public abstract class CommitGraphIcon implements Icon {

	public abstract List getLines();
	
	public abstract List getLinesBelow();
	
	public abstract List getLinesAbove();
	
	public abstract List getLinks();
	
	public abstract int getLane();
	
	public abstract int getColumn();
	
	public abstract Color getColor();
	
	public abstract String getTitle();
	
	public CommitGraphIcon(TreeNode2 node) {
		this.node = Checks.notNull(node);
	}
	
	/**
	 * All hint, stroke and color changes go through the RestorableGraphics2D wrapper and are
	 * undone in the finally block, so the caller's Graphics leaves unchanged even if painting
	 * throws.
	 */
	public final void paintIcon(Component c, Graphics g, int x, int y) {
		RestorableGraphics2D g2 = new RestorableGraphics2D((Graphics2D) g);
		try {
			if (antialiasing) {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setStroke(lineStroke);
			}
			
			// Ends up holding the highest rank among the segments, so the ref labels start at
			// (lane + 1) * rowHeight, just right of the widest lane.
			int lane = 0;
			
			// draw line segments
			for (Iterator lines = lanes.iterator(); lines.hasNext();) {
				RowPainter painter = (RowPainter) lines.next();
				int rank = painter.getRank();
				painter.paint(g2, x + rank * rowHeight, y, rowHeight, colorScheme,
						selected, focused);
				lane = Math.max(lane, rank);
			}
			
			// draw dot
			int cx = x + getColumn() * rowHeight + rowHeight / 2;
			int cy = y + rowHeight / 2;
			int x1 = cx - 4;
			int y1 = cy - 4;
			
			g2.setColor(colorScheme.getTextColor(this, selected,
					focused));
			g2.fillOval(x1, y1, 9, 9);
			g2.setColor(colorScheme.getBackgroundColor(this, selected,
					focused));
			g2.fillOval(x1 + 2, y1 + 2, 5, 5);
			
			// Puts back a 1-pixel stroke in place of the 2-pixel lane stroke before the label
			// shapes.
			if (antialiasing)
				g2.setStroke(new BasicStroke(1f));
			
			// draw ref labels
			Icon refIcon;

			// Labels are drawn in two passes over the same refs: the first fills the rounded
			// backgrounds with antialiasing on, the second draws icons and text with it off; both
			// passes must compute the same x positions.
			List labels = node.getRefs();
			int labelX;
			int y2 = y + 1;
			int h2 = rowHeight - 2;
			// The text baseline sits the font descent plus one pixel above the row bottom.
			int labelBase = y + rowHeight - fontMetrics.getDescent() - 1;
			labelX = (lane + 1) * rowHeight;
			for (Iterator i = labels.iterator(); i.hasNext();) {
				GitRef label = (GitRef) i.next();
				labelX += 3;
				String ref = label.getShortName();
				int width2 = fontMetrics.stringWidth(ref);
				int x2 = labelX + 1;
				// Example: a 16-pixel icon and 30-pixel text give x22 = x2 + 52, so the outer
				// rectangle is 53 wide and the inner one, inset by one pixel, is 51 wide.
				int x22 = x2 + 2 + 2 + getRefIcon(label).getIconWidth() + width2
						+ 2;
				g2.setColor(colorScheme.getDefaultColor(this, focused));
				g2.fillRoundRect(x2, y2, x22 - x2 + 1, h2, 6, 6);
				g2.setColor(colorScheme.getStyleColor(this, label, focused));
				g2.fillRoundRect(x2 + 1, y2 + 1, x22 - x2 - 1, h2 - 2, 4, 4);
				labelX = x22 + 1;
			}
			
			if (antialiasing)
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);
			
			g2.setColor(colorScheme.getDefaultColor(this, focused));
			labelX = (lane + 1) * rowHeight;
			for (Iterator i = labels.iterator(); i.hasNext();) {
				GitRef label = (GitRef) i.next();
				labelX += 3;
				String ref = label.getShortName();
				int width2 = fontMetrics.stringWidth(ref);
				int x2 = labelX + 1;
				int iconX = x2 + 2;
				int textX = iconX + 2 + (refIcon = getRefIcon(label)).getIconWidth();
				int x22 = textX + width2 + 2;
				refIcon.paintIcon(c, g, iconX, y2 + 1);
				g2.drawString(ref, textX, labelBase);
				labelX = x22 + 1;
			}
		} finally {
			g2.restore();
		}
	}

	public final int getIconWidth() {
		return width;
	}

	public final int getIconHeight() {
		return rowHeight;
	}

	@Override
	public final String toString() {
		return node.toString();
	}

	public final CommitDetails getCommit() {
		return node.getStatus();
	}

	public final TreeNode2 getNode() {
		return node;
	}

	public final List getLineList() {
		return Collections.unmodifiableList(lanes);
	}

	public final int getRowHeight() {
		return rowHeight;
	}
	
	public final List getRefLabels() {
		return node.getRefs();
	}
	
	// update
	
	public final void update(int rowHeight, boolean selected, boolean focused,
			FontMetrics fontMetrics, ColorScheme4 colorScheme) {
		
		this.rowHeight = rowHeight;
		this.selected = selected;
		this.focused = focused;
		this.fontMetrics = Checks.notNull(fontMetrics);
		this.colorScheme = Checks.notNull(colorScheme);
		
		int maxRank = 0;
		for (Iterator lines = lanes.iterator(); lines.hasNext();) {
			RowPainter painter = (RowPainter) lines.next();
			maxRank = Math.max(maxRank, painter.getRank());
		}
		// Example: highest rank 2 and rowHeight 16 give 48 pixels; each ref then adds 11 plus its
		// icon and text widths, matching the 3 + 1 + 2 + 2 + 2 + 1 pixels of spacing that
		// paintIcon advances per label.
		width = (maxRank + 1) * this.rowHeight;
		
		for (Iterator i = node.getRefs().iterator(); i.hasNext();) {
			GitRef ref = (GitRef) i.next();
			width += 9; // label spacing and padding
			width += getRefIcon(ref).getIconWidth() + 2; // icon and spacing
			width += fontMetrics.stringWidth(ref.getShortName());
		}
	}
	
	// lines
	
	public final void clearLines() {
		lanes.clear();
	}
	
	/**
	 * Width is not recomputed here; it changes only on the next update call.
	 */
	public final void addLine(int rank, EdgeShape from,
			CommitGraphIcon start, CommitGraphIcon end) {
		lanes.add(new RowPainter(rank, from, start, end));
	}
	
	public final void removeLine(RowPainter painter) {
		lanes.remove(painter);
	}
	
	/**
	 * Compares by identity, not equals.
	 */
	public final boolean isFor(TreeNode2 node2) {
		return node == node2;
	}
	
	// private method
	
	private static Icon getRefIcon(GitRef label) {
		if (label.isTag())
			return tagIcon;
		if (label.isRemote())
			return remoteIcon;
		return plainIcon;
	}
	
	// private data
	
	private final TreeNode2 node;
	
	private final List lanes = new ArrayList();
	
	private int width;
	private int rowHeight;
	private boolean selected;
	private boolean focused;
	private FontMetrics fontMetrics;
	private ColorScheme4 colorScheme;
	
	private static final Stroke lineStroke = new BasicStroke(2f);
	/**
	 * Antialiasing is on unless the system property norterex.log.graph.no-antialiasing is set to
	 * true.
	 */
	private static final boolean antialiasing = !Boolean.getBoolean(
			"norterex.log.graph.no-antialiasing");
	private static final Icon plainIcon = Icons2.getBranchLocalIcon();
	private static final Icon remoteIcon = Icons2.getBranchRemoteIcon();
	private static final Icon tagIcon = Icons2.getTagIcon();
}
