/*
 * A text field whose setText discards the owner's undo history, so text replaced by code cannot be
 * undone.
 */
package norterex;

import javax.swing.JTextField;

final class UndoableTextField extends JTextField
{
	final TextUndoSupport owner;

	UndoableTextField(TextUndoSupport support) {
		this.owner = support;
	}

	@Override
	public void setText(String s) {
		super.setText(s);
		this.owner.undoManager.discardAllEdits();
	}
}
