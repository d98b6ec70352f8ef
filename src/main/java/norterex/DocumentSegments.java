/*
 * Copies a character range of a line-structured document into a Swing Segment. When one line
 * covers the whole range, that line's text is used directly. Otherwise the texts of every line
 * from the start line through the end line are joined, and the segment is placed relative to the
 * first line's start offset. getText wraps this to return a String.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

final class DocumentSegments {

  public static void getTextSegment(Document2 document, int offset, int length, Segment segment) throws BadLocationException {
    if (offset < 0) {
        throw new BadLocationException("No line at offset " + offset, offset);
    }

    TextLine textLine = document.getRoot().getLineAtOffset(offset);
    if (textLine == null) {
      throw new BadLocationException("Can't find line for offset " + offset, offset);
    }
    // Fast path for a range inside one line; for example, a line spanning 10..20 covers offset 12
    // with length 5, giving segment offset 2 and count 5.
    if (textLine.getStartOffset() <= offset && textLine.getEndOffset() >= offset + length) {
      segment.array = textLine.getText().toCharArray();
      segment.offset = offset - textLine.getStartOffset();
      segment.count = length;
      return;
    }

    // The range crosses a line boundary, so the lines must be joined.
    fillSegmentFromLines(offset, length, document.getRoot(), segment);
  }

  public static String getText(Document2 document, int offset, int length) throws BadLocationException {
    Segment segment = new Segment();
    getTextSegment(document, offset, length, segment);
    return segment.toString();
  }


  private static void fillSegmentFromLines(int offset, int length, Index index, Segment segment) throws BadLocationException {
    StringBuffer buf = new StringBuffer();

    int line = index.getLineIndexAt(offset);
    if (line == -1) {
      throw new BadLocationException("Can't find line for offset " + offset, offset);
    }
    // Both the start and the end offset must resolve to a line, otherwise BadLocationException is
    // thrown.
    int line2 = index.getLineIndexAt(offset + length);
    if (line2 == -1) {
      throw new BadLocationException("Can't find line for offset " + (offset + length), offset + length);
    }

    List lines = index.getLineRange(line, line2);
    for (Iterator it = lines.iterator(); it.hasNext(); ) {
      TextLine txL = (TextLine) it.next();
      buf.append(txL.getText());
    }
    segment.array = buf.toString().toCharArray();
    // The offset is relative to the first joined line; for example, with lines starting at 100 and
    // 130, a request at 115 gives segment offset 15.
    segment.offset = offset - ((TextLine) lines.get(0)).getStartOffset();
    segment.count = length;
    // The requested length must fit inside the joined text of the covered lines.
    Checks.check(segment.offset + segment.count <= segment.array.length);
  }

}
