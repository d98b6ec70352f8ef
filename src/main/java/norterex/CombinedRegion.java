package norterex;

import java.awt.Graphics;

/**
 * The painting a ChangeSource combines for one text line from the line and its two edge regions,
 * such as the marked ranges of changes inside the line. A text view stacks it under its own row
 * painting: the primary pass runs for the row content, the secondary pass for the marks beside it.
 */
public interface CombinedRegion {

  void paintPrimary(Graphics graphics, int offsetX, int offsetY, int rowY, int rowIndex, int glyphWidth,
      int availableWidth);

  void paintSecondary(Graphics graphics, int categoryWidth, int tooltipWidth, int rowY, int labelOffsetX, int rowX,
      int labelWidth, int rowIndex, int categoryCount);
}
