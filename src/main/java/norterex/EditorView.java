package norterex;

import javax.swing.text.Element;

/**
 * A text view with the conversion of a one-based line and column to its document offset.
 */
final class EditorView {
  final Context3 view;

  EditorView(Context3 view) {
    this.view = Checks.notNull(view);
  }

  /**
   * The offset of the one-based line and column; a line past the end means the last line, and a
   * column past the end of its line means the line's end.
   */
  int offsetOf(int line, int column) {
    Element root = view.getDocument().getDefaultRootElement();
    Element row = root.getElement(Math.max(0, Math.min(line - 1, root.getElementCount() - 1)));
    int offset = row.getStartOffset() + Math.max(0, column - 1);
    // The end offset of a line includes its line break, which the caret is not placed after.
    return Math.min(offset, Math.max(row.getStartOffset(), row.getEndOffset() - 1));
  }
}
