/*
 * Declares lookup of a Position by offset and insertion and removal of text in a Document2, both
 * of which can throw BadLocationException.
 */
package norterex;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public interface PositionSource {

  boolean isAvailable();

  Position positionAt(int off);

  void insertText(Document2 doc, int offset, String text) throws BadLocationException;

  void removeRange(Document2 doc, int offset, int length) throws BadLocationException;

}
