/*
 * Wraps a vertical caret move so that, when the move leaves the caret where it was, a fallback
 * action such as moving to the document start or end runs instead.
 */
package ch.randelshofer.quaqua;

import java.awt.event.ActionEvent;

import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

class QuaquaEditorKit$VerticalAction extends TextAction {
  private TextAction verticalAction;
  private TextAction beginEndAction;

  QuaquaEditorKit$VerticalAction(String name, TextAction verticalAction, TextAction beginEndAction) {
    super(name);
    this.verticalAction=verticalAction;
    this.beginEndAction=beginEndAction;
  }
  @Override
public void actionPerformed(ActionEvent event) {
    JTextComponent comp = getTextComponent(event);
    if (comp != null) {
      Caret caret = comp.getCaret();
      // The dot is sampled before and after the delegate runs. If both match, e.g. 5 and 5, the
      // begin or end action takes over.
      int oldDot = caret.getDot();

      verticalAction.actionPerformed(event);
      int newDot = caret.getDot();
      if (oldDot==newDot) {
          beginEndAction.actionPerformed(event);
      }
    }
  }
}
