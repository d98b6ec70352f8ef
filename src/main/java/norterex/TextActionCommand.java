/*
 * Named Swing text action that calls undo() on its TextUndoSupport owner, whatever the event.
 */
package norterex;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

class TextActionCommand extends TextAction {

    final TextUndoSupport owner;

    TextActionCommand(TextUndoSupport undoSupport, String s) {
        super(s);
        owner = undoSupport;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.undo();
    }
}
