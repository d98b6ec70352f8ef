package norterex;

/**
 * A view of an inclusive line and column range, indexed from zero.
 */
final class LineRangeView {

  private final LabelProvider2 source;

  private final int firstLine;

  private final int lineCount;

  private final int firstColumn;

  private final int columnCount;

  public LineRangeView(LabelProvider2 source, LineColumnRange range) {
    this.source = source;

    this.firstLine = range.getStartX();
    // The bounds are inclusive, so lines 3 to 5 give a count of 3.
    this.lineCount = range.getEndX() - range.getStartX() + 1;

    this.firstColumn = range.getStartY();
    this.columnCount = range.getEndY() - range.getStartY() + 1;
  }

  /**
   * Returns the number of lines in the range.
   */
  public int getLineCount() {
    return this.lineCount;
  }

  /**
   * Returns the number of columns in the range.
   */
  public int getColumnCount() {
    return this.columnCount;
  }

  /**
   * Returns the label of a line.
   *
   * @param index the index of the line within the range
   */
  public String getLine(int index) {
    // Index 0 maps to the first line of the range; the index is not range checked.
    return this.source.getLeftLine(this.firstLine + index);
  }

  /**
   * Returns the label of a column.
   *
   * @param index the index of the column within the range
   */
  public String getColumn(int index) {
    return this.source.getRightLine(this.firstColumn + index);
  }
}
