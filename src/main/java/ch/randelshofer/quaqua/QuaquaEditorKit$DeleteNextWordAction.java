/*
 * Swing text action that deletes from the caret to the end of the next word, first skipping
 * whitespace under the caret. When the component is missing or read-only, or deletion fails, it
 * gives error feedback instead.
 */
package ch.randelshofer.quaqua;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.text.Utilities;

/**
 * An action that deletes the word after the
 * current caret location.
 *
 */ 
class QuaquaEditorKit$DeleteNextWordAction extends TextAction {
  
  QuaquaEditorKit$DeleteNextWordAction() {
    super("delete-next-word");
  }
  
  @Override
public void actionPerformed(ActionEvent e) {
    JTextComponent t = getTextComponent(e);
    boolean beep = true;
    if ((t != null) && (t.isEditable())) {
      try {
        int caretPos = t.getCaretPosition();
        int newCaretPos;
        Document doc = t.getDocument();
        // Reads the one character at the caret. At the document end this throws
        // BadLocationException, which is swallowed, so the action ends in the error feedback.
        String text = doc.getText(caretPos, 1);
        newCaretPos = Character.isWhitespace(text.charAt(0)) ?
          Utilities.getNextWord(t, caretPos):
          caretPos;
        newCaretPos = Utilities.getWordEnd(t, newCaretPos);

        // Moving, not setting, the caret leaves the mark where it was, so the span up to the word
        // end becomes the selection that replaceSelection removes.
        t.moveCaretPosition(newCaretPos);
        t.replaceSelection("");
        beep = false;
      } catch (BadLocationException bl) {
      }
    }
    if (beep) {
       QuaquaUtilities.provideErrorFeedback(t);
    }
  }
}
