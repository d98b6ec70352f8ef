/*
 * Combines two regions so that the primary region's arrow is painted over an optional secondary
 * region's arrow, while bordered arrows come only from the secondary region. The secondary region
 * can be set or replaced after construction, and while it is null paintArrow draws only the
 * primary arrow.
 */
package norterex;

import java.awt.Graphics;

public class ChainedRenderer implements CombinedRegion {

	private final CombinedRegion primary;
	private CombinedRegion secondary;

	public ChainedRenderer(CombinedRegion primary) {
		this.primary = primary;
	}

	public void setSecondary(CombinedRegion secondary) {
		this.secondary = secondary;
	}

	@Override
	public void paintArrow(Graphics graphics,
													int offsetX, int offsetY,
													int rowY, int rowIndex,
													int glyphWidth, int availableWidth) {
		// The secondary region paints first, so the primary arrow lands on top of it.
		if (secondary != null) {
			secondary.paintArrow(graphics, offsetX, offsetY, rowY, rowIndex, glyphWidth, availableWidth);
		}

		primary.paintArrow(graphics, offsetX, offsetY, rowY, rowIndex, glyphWidth, availableWidth);
	}

	@Override
	public void paintArrowWithBorder(Graphics graphics,
														int categoryWidth,
														int tooltipWidth,
														int rowY,
														int labelOffsetX,
														int rowX,
														int labelWidth,
														int rowIndex,
														int categoryCount) {
		// The primary region never draws a bordered arrow, so without a secondary region nothing
		// is painted.
		if (secondary == null) {
			return;
		}

		secondary.paintArrowWithBorder(graphics, categoryWidth, tooltipWidth, rowY, labelOffsetX, rowX, labelWidth, rowIndex, categoryCount);
	}

}
