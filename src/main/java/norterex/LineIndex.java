package norterex;

import java.util.List;

/**
 * The lines of a document as they are when the index is made, in document order. Later edits of
 * the document do not change it.
 */
public final class LineIndex {

  private final List lines;

  /**
   * The caller holds the document's lock, so the lines are read in one consistent state.
   */
  public LineIndex(final Document2 document) {
    this.lines = document.getRoot().getLines();
  }

  public int size() {
    return lines.size();
  }

  /**
   * The line at the given index, counted from 0.
   */
  public Object get(final int index) {
    return lines.get(index);
  }
}
