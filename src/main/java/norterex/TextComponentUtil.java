/*
 * Offset helpers for a JTextComponent that work on visual rows, found by comparing view
 * rectangles, rather than on newline characters. findLineEdge steps offset by offset while the y
 * coordinate stays the same; selectLine and firstNonBlankOffset are built on it. startOfLine and
 * endOfLine instead map a point at the row's left or right edge back to a model offset.
 */
package norterex;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

final class TextComponentUtil {

  /**
   * Walks from the given offset in steps of {@code edge} and returns the last offset that is still on the same
   * visual line, or -1 if the offset has no view.
   */
  public static int findLineEdge(int offset, int edge, JTextComponent component) throws BadLocationException {
    Rectangle currentBounds = component.modelToView(offset);
    if (currentBounds == null) {
      return -1;
    }

    int calcOffset = offset;
    int currentY = currentBounds.y;
    int previousOffset = offset;
    // Trace with edge -1 from offset 10 on a row that starts at 7: offsets 9, 8 and 7 keep the
    // same y, and 6 lies on the previous row, so 7 is returned. Stepping past either end of the
    // document also stops the walk.
    while ((currentBounds != null) && (currentY == currentBounds.y)) {
      previousOffset = calcOffset;
      calcOffset += edge;
      if ((calcOffset < 0) || (calcOffset > component.getDocument().getLength())) {
        currentBounds = null;
      } else {
        currentBounds = component.modelToView(calcOffset);
      }
    }

    return previousOffset;
  }

  public static boolean hasSelection(JTextComponent textarea) {
    Caret caret = textarea.getCaret();
    return caret.getDot() != caret.getMark();
  }

  public static boolean hasNoSelection(JTextComponent textarea) {
    return !hasSelection(textarea);
  }

  public static void selectLine(JTextComponent textarea) {
    Document doc = textarea.getDocument();

    Caret caret = textarea.getCaret();
    int dot = caret.getDot();
    int startOffset;
    int endOffset;
    try {
      startOffset = findLineEdge(dot, -1, textarea);
      // Adding one ends the selection after the row's last offset, capped at the document length.
      endOffset = Math.min(findLineEdge(dot, +1, textarea) + 1, doc.getLength());
      caret.setDot(startOffset);
      // setDot followed by moveDot leaves the mark at the row start and the dot at its end.
      caret.moveDot(endOffset);
    } catch (BadLocationException ex) {
      // A bad offset produces look-and-feel error feedback instead of a new selection.
      UIManager.getLookAndFeel().provideErrorFeedback(textarea);
    }
  }

  public static int startOfLine(int offset, JTextComponent textarea) throws BadLocationException {
    Rectangle rect = textarea.modelToView(offset);
    // Using the vertical middle of the row makes viewToModel land on that row. modelToView must
    // return a rectangle, which needs a laid-out component.
    Point pt = new Point(0, rect.y + (rect.height / 2));
    return textarea.viewToModel(pt);
  }

  public static int endOfLine(int offset, JTextComponent textarea) throws BadLocationException {
    Rectangle rect = textarea.modelToView(offset);
    Point pt = new Point(textarea.getWidth(), rect.y + (rect.height / 2));
    return textarea.viewToModel(pt);
  }

  /**
   * Returns the offset of the first non-blank character on the line, or the start of the line if the given
   * offset already is at that position.
   *
   * @param offset the offset to work on
   */
  public static int firstNonBlankOffset(int offset, JTextComponent textarea) throws BadLocationException {
    int startOfLine = findLineEdge(offset, -1, textarea);
    int endOfLine = findLineEdge(offset, 1, textarea);
    // A row with a single offset has nothing to scan, so its start is returned.
    if (startOfLine == endOfLine) {
      return startOfLine;
    }
    int startOfLineTextOffset = 0;
    String lineText = textarea.getDocument().getText(startOfLine, endOfLine - startOfLine);
    for (; startOfLineTextOffset < lineText.length(); startOfLineTextOffset++) {
      char c = lineText.charAt(startOfLineTextOffset);
      // Only spaces and tabs count as blank.
      if ((c != ' ') && (c != '\011')) {
        break;
      }
    }
    // Repeated calls toggle. On the row "  foo" starting at 100, offset 105 gives 102, and offset
    // 102 gives 100.
    if (startOfLine + startOfLineTextOffset == offset) {
      return startOfLine;
    }
    return startOfLine + startOfLineTextOffset;
  }

  /**
   * Returns the text on the line before the given offset.
   */
  public static String getLinePrefix(int offset, JTextComponent textarea) throws BadLocationException {
    int line_start = startOfLine(offset, textarea);
    if (line_start == offset) {
      return "";
    }
    Checks.check(line_start < offset);
    return textarea.getDocument().getText(line_start, offset - line_start);
  }

  public static String getLineSuffix(int offset, JTextComponent textarea) throws BadLocationException {
    int line_end = endOfLine(offset, textarea);
    if (offset == line_end) {
      return "";
    }
    Checks.check(offset < line_end);
    return textarea.getDocument().getText(offset, line_end - offset);
  }
}
