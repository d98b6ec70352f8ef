/*
 * Text action for the Home key that moves the caret to the first non-blank character or to the
 * start of the line, depending on a flag; the Shift variant extends the selection instead. install
 * binds both variants in the given keymap.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

final class SmartHomeAction extends TextComponentAction2 {

  private final boolean select;

  public static void install(Keymap keymap) {
    keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0),
        new SmartHomeAction("smart-home", false));
    keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.SHIFT_MASK),
        new SmartHomeAction("smart-home-select", true));
  }

  private SmartHomeAction(String name, boolean select) {
    super(name);
    this.select = select;
  }

  @Override
  protected boolean applyTo(JTextComponent component, StatusFlags flags) {
    int position = component.getCaretPosition();

    try {
      int newPos;
      // The flag picks the target: the first non-blank offset when enabled, the start of the line
      // otherwise.
      if (flags.isEnabled()) {
        newPos = TextComponentUtil.firstNonBlankOffset(position, component);
      } else {
        newPos = TextComponentUtil.startOfLine(position, component);
      }
      // moveCaretPosition keeps the mark, so the text in between becomes selected, while
      // setCaretPosition collapses the selection.
      if (select) {
        component.moveCaretPosition(newPos);
      } else {
        component.setCaretPosition(newPos);
      }
      return true;
    } catch (BadLocationException exc) {
      return false;
    }
  }

}
