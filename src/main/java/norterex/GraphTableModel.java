/*
 * Supplies a two-sided line table. Row and column counts are the lengths of the two id arrays.
 * Left-hand lines come from a TextLines source and right-hand lines from a list of TextLine2
 * entries. resolveItem wraps the same ids and depth in a LineComparison.
 */
package norterex;

import java.util.List;

/**
 * A {@link RowSource} implementation.
 */
final class GraphTableModel implements RowSource {

  private final int[] colIds;
  private final int[] rowIds;
  private final TextLines cellSource;
  private final List rowSources;
  private final int depth;


  public GraphTableModel(final int[] rowIds, final int[] colIds, final TextLines cellSource,
                         final List rowSources, final int depth) {
    this.rowIds = rowIds;
    this.colIds = colIds;
    this.cellSource = cellSource;
    this.rowSources = rowSources;
    this.depth = depth;
  }


  public AbstractSequence resolveItem(final Checkable2 k) {

    return new LineComparison(this.rowIds, this.colIds, this.depth, k);
  }


  public int getRowCount() {

    return this.rowIds.length;
  }


  public int getColumnCount() {

    return this.colIds.length;
  }


  public String getLeftLine(final int index) {

    return this.cellSource.getLine(index);
  }


  public String getRightLine(final int index) {

    // Every element of rowSources must be a TextLine2, and index must lie within the list, or the
    // cast or get throws.
    return ((TextLine2)this.rowSources.get(index)).getLineText();
  }

}
