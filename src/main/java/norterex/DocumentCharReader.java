package norterex;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

/**
 * Reads a document's characters backwards one at a time, starting just before a given offset. The
 * text is fetched in chunks that end at the character asked for, so large documents are not copied
 * whole; see {@link DocumentCharReader2} for the forward direction.
 */
public final class DocumentCharReader
{
  private static final int CHUNK_SIZE = 100;

  private final Segment  segment;
  private final Document document;
  private int            segmentStart;
  private int            position;

  /**
   * The first previousChar returns the character at position - 1.
   */
  public DocumentCharReader(Document document, int position)
  {
    Checks.notNull(document);
    this.document = document;
    this.segment  = new Segment();
    setPosition(position);
  }

  /**
   * Position is the document offset just after the next character to read.
   */
  public void setPosition(int position)
  {
    Checks.check(position >= 0 && position <= document.getLength());
    this.position = position;
  }

  public boolean hasPrevious()
  {
    return position > 0;
  }

  public char previousChar()
  {
    if (!hasPrevious())
      throw new IllegalArgumentException("No previous character available");

    final int offset = position - 1;
    // The segment holds the document text from segmentStart on; a character outside it needs a
    // new chunk ending at that character.
    if (offset < segmentStart || offset >= segmentStart + segment.count)
    {
      fillSegment(offset);
    }

    position = offset;
    return segment.array[segment.offset + offset - segmentStart];
  }

  private void fillSegment(int lastOffset)
  {
    final int start = Math.max(0, lastOffset + 1 - CHUNK_SIZE);
    try
    {
      document.getText(start, lastOffset + 1 - start, segment);
    }
    catch (BadLocationException e)
    {
      throw new IllegalLineException(e);
    }
    segmentStart = start;
  }
}
