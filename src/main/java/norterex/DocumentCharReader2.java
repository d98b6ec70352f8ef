/*
 * Reads a Swing document one character at a time, fetching text in chunks into a reusable Segment
 * with partial return enabled. nextChar consumes the buffered segment and refills it from the
 * current position once it is used up. position counts forward from the starting offset, one step
 * for each character returned.
 */
package norterex;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

public final class DocumentCharReader2
{
  private final Segment segment;
  private final Document document;
  private final int      chunkSize;
  private int            position;

  public static DocumentCharReader2 create(Document document)
  {
    return new DocumentCharReader2(document, 0, 100000);
  }

  public static DocumentCharReader2 createAt(Document document, int position)
  {
    return new DocumentCharReader2(document, position, 100);
  }

  private DocumentCharReader2(Document document, int position, int chunkSize)
  {
    Checks.notNull(document);
    Checks.check(position >= 0 && position <= document.getLength());
    this.document  = document;
    this.chunkSize = chunkSize;
    this.segment   = new Segment();
    this.segment.setPartialReturn(true);
    this.position  = position;
  }

  public boolean hasNext()
  {
    // True while the segment holds a character past its current index, or while the document has
    // text beyond position. For example, after a fill of 100 characters and 100 reads, only the
    // document length decides.
    return (segment.getIndex() + 1) < segment.getEndIndex() || position < document.getLength();
  }

  public int getPosition()
  {
    return position;
  }

  public char nextChar()
  {
    if (!hasNext())
      throw new IllegalArgumentException("No next character available");

    char ch;
    if (segment.getIndex() + 1 >= segment.getEndIndex())
    {
      fillSegment();
      ch = segment.first();
    }
    else
    {
      ch = segment.next();
    }

    position++;
    return ch;
  }

  private void fillSegment()
  {
    try
    {
      // Clamps the request to the remaining text so a chunk never runs past the document end; with
      // partial return the segment may still hold fewer characters.
      int toGet = Math.min(chunkSize, document.getLength() - position);
      document.getText(position, toGet, segment);
    }
    catch (BadLocationException e)
    {
      throw new IllegalLineException(e);
    }
  }
}
