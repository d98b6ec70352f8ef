/*
 * A TextAction that calls redo on its TextUndoSupport target, whatever command name it was given.
 */
package norterex;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

class CommandAction2 extends TextAction {
  final TextUndoSupport target;

  CommandAction2(TextUndoSupport target, String cmd) {
    super(cmd);
    this.target = target;
  }

  public void actionPerformed(ActionEvent e) {
    this.target.redo();
  }
}
