package norterex;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * The plain store of a document that is not edited through Swing: its content comes only from
 * the lines the program inserts, so edits are refused and positions never move.
 */
public final class Plain implements PositionSource {

  private static final PositionSource INSTANCE = new Plain();

  /**
   * The store keeps no state, so every document shares one.
   */
  public static PositionSource create() {
    return INSTANCE;
  }

  private Plain() {
  }

  public boolean isAvailable() {
    return false;
  }

  public Position positionAt(int offset) {
    return new OffsetPosition(offset);
  }

  public void insertText(Document2 doc, int offset, String text) throws BadLocationException {
    throw new BadLocationException("Document is read-only", offset);
  }

  public void removeRange(Document2 doc, int offset, int length) throws BadLocationException {
    throw new BadLocationException("Document is read-only", offset);
  }
}
