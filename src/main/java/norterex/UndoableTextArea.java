/*
 * A text area whose setText discards the owner's undo history, so text replaced by code cannot be
 * undone.
 */
package norterex;

import javax.swing.JTextArea;

final class UndoableTextArea extends JTextArea {

	final TextUndoSupport owner;

	UndoableTextArea(TextUndoSupport support) {
		owner = support;
	}

	@Override
	public void setText(String s) {
		super.setText(s);
		owner.undoManager.discardAllEdits();
	}
}
