/*
 * An editor key action that duplicates the selected text, or the current line when nothing is
 * selected, by inserting a copy directly in front of the original.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

final class DuplicateSelectionAction extends TextComponentAction2 {

	public static void install(Keymap keymap) {
		// Binds the action to D combined with the platform shortcut modifier mask.
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_D, ShortcutModifiers.modifierMask), new DuplicateSelectionAction());
	}

	private DuplicateSelectionAction() {
		super("duplicate-selection");
	}

	@Override
	protected boolean applyTo(JTextComponent source, StatusFlags flags) {
		// Without a selection the current line is selected first, so the line is duplicated.
		if (TextComponentUtil.hasNoSelection(source)) {
			TextComponentUtil.selectLine(source);
		}
		Document doc = source.getDocument();
		try {
			// Math.min handles a selection whose mark lies after the caret. For example, with
			// "abc" selected at 5..8, the copy goes in at 5, leaving "abcabc" from 5 to 11.
			doc.insertString(Math.min(source.getSelectionStart(), source.getSelectionEnd()), source.getSelectedText(), null);
			return true;
		} catch (BadLocationException e) {
			// An invalid offset leaves the document unchanged and reports failure.
			return false;
		}
	}

}
