/*
 * A Swing scroll bar look that takes its width and colors from UIManager and paints the track and
 * thumb with gradients. The thumb is drawn as a bevelled face with a six-line grip, and its colors
 * change while the thumb is being dragged. Colors are set up in configureScrollBarColors, which
 * the base installDefaults calls. The width is read just before that and then sizes the arrow
 * buttons, the minimum thumb and the preferred size. A nested track listener repaints on press and
 * release so the pressed face shows at once.
 */
package norterex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicScrollBarUI;

public final class ThemedScrollBarUI extends BasicScrollBarUI {
	private ScrollArrowButton increaseButton;
	private ScrollArrowButton decreaseButton;
	/**
	 * Read in installDefaults, which must happen before createDecreaseButton and
	 * createIncreaseButton use it.
	 */
	int scrollBarWidth;

	/**
	 * Handed to each arrow button when it is created.
	 */
	boolean roundedEnds = true;

	/**
	 * The four colors are derived from the thumb color in configureScrollBarColors and used by
	 * paintThumbFace.
	 */
	private Color baseColor;
	private Color highlightColor;
	private Color borderColor;
	private Color shadowColor;

	public static ComponentUI createUI(JComponent c) {
		// Swing's UIManager calls this static factory reflectively. A fresh instance per scroll
		// bar is needed because the instance holds per-bar buttons, width and colors.
		return new ThemedScrollBarUI();
	}

	@Override
	protected void installDefaults() {
		// BasicScrollBarUI.installUI calls installDefaults before installComponents creates the
		// arrow buttons, so the width is already known when they are built.
		scrollBarWidth = UIManager.getInt("ScrollBar.width");
		// Only an unset or UIResource background is replaced, so a color the application set on
		// the bar is kept.
		if (scrollbar.getBackground() == null || scrollbar.getBackground() instanceof UIResource) {
			scrollbar.setBackground(UIManager.getColor("ScrollBar.background"));
		}
		super.installDefaults();
	}

	@Override
	protected void installListeners() {
		// The super call creates propertyChangeListener through createPropertyChangeListener. The
		// cast relies on that method returning a FreeStandingHandler. The current isFreeStanding
		// value is applied once here, because no change event reports the initial value.
		super.installListeners();
		((FreeStandingHandler)propertyChangeListener).onFreeStandingChanged(scrollbar.getClientProperty("JScrollBar.isFreeStanding"));
	}

	@Override
	protected PropertyChangeListener createPropertyChangeListener() {
		return new FreeStandingHandler(this);
	}

	@Override
	protected TrackListener createTrackListener() {
		return new ScrollTrackListener(this);
	}

	@Override
	protected void configureScrollBarColors() {
		trackColor = UIManager.getColor("ScrollBar.track");
		trackHighlightColor = UIManager.getColor("ScrollBar.trackHighlight");
		thumbColor = UIManager.getColor("ScrollBar.thumb");
		// baseColor keeps the thumb color as it was when the UI was configured; the other three
		// colors are ColorUtil adjustments of it with different factors.
		baseColor = thumbColor;
		highlightColor = ColorUtil.adjustSaturationAndBrightness(baseColor, 1.0, 0.9);
		borderColor = ColorUtil.adjustSaturationAndBrightness(baseColor, 0.1, 1.0);
		shadowColor = ColorUtil.adjustSaturationAndBrightness(baseColor, 1.0, 0.75);
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		if (scrollbar.getOrientation() == SwingConstants.VERTICAL) {
			// The preferred length is three widths plus 10. For example, a width of 17 gives a
			// vertical bar of 17 by 61.
			return new Dimension(scrollBarWidth, scrollBarWidth * 3 + 10);
		} else {
			return new Dimension(scrollBarWidth * 3 + 10, scrollBarWidth);
		}
	}

	@Override
	protected JButton createDecreaseButton(int orientation) {
		decreaseButton = new ScrollArrowButton(orientation, scrollBarWidth, roundedEnds, this);
		return decreaseButton;
	}

	@Override
	protected JButton createIncreaseButton(int orientation) {
		increaseButton = new ScrollArrowButton(orientation, scrollBarWidth, roundedEnds, this);
		return increaseButton;
	}

	@Override
	protected Dimension getMinimumThumbSize() {
		// Keeps the thumb at least one width long, making it a square at its smallest.
		return new Dimension(scrollBarWidth, scrollBarWidth);
	}

	@Override
	protected void paintDecreaseHighlight(Graphics g) {
		// no highlight painted
	}

	@Override
	protected void paintIncreaseHighlight(Graphics g) {
		// no highlight painted
	}

	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
		// Nothing is painted when the track lies wholly outside the clip.
		if (!g.hitClip(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height)) {
			return;
		}

		Graphics2D g2d = (Graphics2D)g;
		if (scrollbar.getOrientation() == SwingConstants.VERTICAL) {
			// The gradient runs across the bar's thickness: horizontally for a vertical bar,
			// vertically for a horizontal one.
			g2d.setPaint(ColorUtil.createHorizontalGradient(trackBounds.x, trackBounds.x + trackBounds.width, trackBounds.y, trackColor, trackHighlightColor));
			g2d.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
		} else {
			g2d.setPaint(ColorUtil.createVerticalGradient(trackBounds.x, trackBounds.y, trackBounds.y + trackBounds.height, trackColor, trackHighlightColor));
			g2d.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
		}
	}

	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
		// A disabled scroll bar shows the track with no thumb.
		if (!c.isEnabled()) {
			return;
		}
		int w = thumbBounds.width;
		int h = thumbBounds.height;

		int thumbWidth = w;
		int thumbHeight = h;

		if (!g.hitClip(thumbBounds.x, thumbBounds.y, w, h)) {
			return;
		}

		Color gripDark = ColorUtil.adjustSaturationAndBrightness(baseColor, 1.0, 1.2);
		Color gripBright = ColorUtil.adjustSaturationAndBrightness(baseColor, 1.0, 0.85);

		Graphics2D g2d = (Graphics2D)g;
		// Shifting the origin lets the face and grip be drawn from 0,0. The finally block restores
		// it even when painting throws.
		g2d.translate(thumbBounds.x, thumbBounds.y);
		try {
			if (scrollbar.getOrientation() == SwingConstants.VERTICAL) {
				// isDragging comes from the base track listener, so the face shows its pressed
				// form during a thumb drag.
				paintThumbFace(g2d, thumbWidth, thumbHeight, true, isDragging);
				// For example, with a 17 by 40 thumb, the middle is 20. Dark lines are drawn at y
				// 17, 19 and 21 from x 2 to 12, and bright lines one pixel lower and further
				// right, at y 18, 20 and 22 from x 3 to 13.
				int thumbMiddle = thumbHeight / 2;
				int g1 = 2, g2 = thumbWidth - 5;
				g2d.setColor(gripDark);
				ColorUtil.drawHorizontalLine(g2d, g1, g2, thumbMiddle - 3);
				ColorUtil.drawHorizontalLine(g2d, g1, g2, thumbMiddle - 1);
				ColorUtil.drawHorizontalLine(g2d, g1, g2, thumbMiddle + 1);
				g1++;g2++;
				g2d.setColor(gripBright);
				ColorUtil.drawHorizontalLine(g2d, g1, g2, thumbMiddle - 2);
				ColorUtil.drawHorizontalLine(g2d, g1, g2, thumbMiddle - 0);
				ColorUtil.drawHorizontalLine(g2d, g1, g2, thumbMiddle + 2);
			} else {
				paintThumbFace(g2d, thumbWidth, thumbHeight, false, isDragging);
				// The same grip, turned so its lines run across the height, centred on the thumb's
				// width.
				int thumbMiddle = thumbWidth / 2;
				int g1 = 2, g2 = thumbHeight - 5;
				g2d.setColor(gripDark);
				ColorUtil.drawVerticalLine(g2d, thumbMiddle - 3, g1, g2);
				ColorUtil.drawVerticalLine(g2d, thumbMiddle - 1, g1, g2);
				ColorUtil.drawVerticalLine(g2d, thumbMiddle + 1, g1, g2);
				g1++;g2++;
				g2d.setColor(gripBright);
				ColorUtil.drawVerticalLine(g2d, thumbMiddle - 2, g1, g2);
				ColorUtil.drawVerticalLine(g2d, thumbMiddle - 0, g1, g2);
				ColorUtil.drawVerticalLine(g2d, thumbMiddle + 2, g1, g2);
			}
		} finally {
			g2d.translate(-thumbBounds.x, -thumbBounds.y);
		}
	}

	/**
	 * A shadow bevel is drawn first, offset by one pixel, and the face then covers it except along
	 * the right and bottom edges. Next comes the gradient fill, then the border bevel, then four
	 * translucent inner frames.
	 */
	public void paintThumbFace(Graphics2D g2d, int width, int height, boolean vertical, boolean pressed) {
		int shadowSize = 1;

		g2d.setColor(shadowColor);
		BevelPainter.fillBevel(g2d, shadowSize, shadowSize, width - shadowSize, height - shadowSize, 1);

		int w = width - shadowSize;
		int h = height - shadowSize;

		Color effectiveColor;
		if (pressed) {
			// A pressed thumb uses a ColorUtil-adjusted form of the base color as the gradient
			// start.
			effectiveColor = ColorUtil.adjustSaturationAndBrightness(baseColor, 1.0, 0.8);
		} else {
			effectiveColor = baseColor;
		}
		if (vertical) {
			g2d.setPaint(ColorUtil.createHorizontalGradient(0, w, 0, effectiveColor, highlightColor));
		} else {
			g2d.setPaint(ColorUtil.createVerticalGradient(0, 0, h, effectiveColor, highlightColor));
		}
		BevelPainter.fillBevel(g2d, 0, 0, w - 1, h - 1, 1);

		g2d.setColor(borderColor);
		BevelPainter.drawBevelUp(g2d, 0, 0, w - 1, h - 1, 1, true);

		Color bright = ColorUtil.adjustSaturationAndBrightness(effectiveColor, 1.0, 1.2);
		Color darker = ColorUtil.adjustSaturationAndBrightness(effectiveColor, 1.0, 0.8);

		Color color1;
		Color color2;
		Color color3;
		Color color4;
		// Pressing swaps the bright and dark tints between the outer and inner frames, which
		// reverses the bevel's light direction.
		if (pressed) {
			color1 = ColorUtil.withAlpha(darker, 80);
			color2 = ColorUtil.withAlpha(darker, 60);
			color3 = ColorUtil.withAlpha(bright, 80);
			color4 = ColorUtil.withAlpha(bright, 120);
		} else {
			color1 = ColorUtil.withAlpha(bright, 120);
			color2 = ColorUtil.withAlpha(bright, 80);
			color3 = ColorUtil.withAlpha(darker, 60);
			color4 = ColorUtil.withAlpha(darker, 80);
		}

		g2d.setColor(color1);
		BevelPainter.drawBevelFrame(g2d, 1, 1, w - 2, h - 2, 1);

		g2d.setColor(color2);
		BevelPainter.drawBevelFrame(g2d, 2, 2, w - 4, h - 4, 0);

		g2d.setColor(color3);
		BevelPainter.drawBevelDown(g2d, 3, 3, w - 3, h - 3, 0);

		g2d.setColor(color4);
		BevelPainter.drawBevelDown(g2d, 1, 1, w - 2, h - 2, 1);
	}

	/**
	 * Repaints the scroll bar when a press starts or ends a thumb drag, so the thumb switches
	 * between its pressed and normal face at once. Nested, because TrackListener is a protected
	 * inner class of BasicScrollBarUI.
	 */
	static final class ScrollTrackListener extends TrackListener {
		ScrollTrackListener(ThemedScrollBarUI owner) {
			// TrackListener is an inner class of BasicScrollBarUI, so this static nested subclass
			// must supply the enclosing UI instance through a qualified superclass constructor
			// call.
			owner.super();
		}

		@Override
		public void mousePressed(MouseEvent e) {
			// The base handler runs first so its drag state is already updated when the repaint is
			// requested.
			super.mousePressed(e);
			e.getComponent().repaint();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			super.mouseReleased(e);
			e.getComponent().repaint();
		}
	}
}
