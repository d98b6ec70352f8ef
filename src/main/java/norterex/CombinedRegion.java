package norterex;

/**
 * The painting a ChangeSource combines for one text line from the line and its two edge regions,
 * such as the marked ranges of changes inside the line. A text view stacks it under its own row
 * painting: paintArrow runs for the cells of the row content, paintArrowWithBorder for the marks
 * beside it.
 */
public interface CombinedRegion extends ArrowPainter {
}
