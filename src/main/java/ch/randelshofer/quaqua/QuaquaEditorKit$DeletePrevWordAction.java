/*
 * Swing text action that deletes from the start of the previous word up to the caret. When the
 * component is missing or read-only, or nothing lies before the caret, it gives error feedback
 * instead.
 */
package ch.randelshofer.quaqua;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.text.Utilities;

/**
 * An action that deletes the word before the
 * current caret location.
 *
 */
class QuaquaEditorKit$DeletePrevWordAction extends TextAction {
  
  QuaquaEditorKit$DeletePrevWordAction() {
    super("delete-previous-word");
  }
  
  @Override
public void actionPerformed(ActionEvent e) {
    JTextComponent t = getTextComponent(e);
    boolean beep = true;
    if ((t != null) && (t.isEditable())) {
      int caretPos = t.getCaretPosition();
      boolean ok = true;
      try {
        caretPos = Utilities.getPreviousWord(t, caretPos);
      } catch (BadLocationException ble) {
        if (caretPos != 0) {
          caretPos = 0;
        } else {
          ok = false;
        }
      }
      if (ok) {
        t.moveCaretPosition(caretPos);
        t.replaceSelection("");
        beep = false;
      }
    }
    
    if (beep) {
       QuaquaUtilities.provideErrorFeedback(t);
    }
  }
}
