package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Text action bound to menu-shortcut plus D that inserts a copy of the selected text.
 */
final class DuplicateSelectionAction extends TextActionBase {

	public static void install(Keymap keymap) {
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_D, ShortcutModifiers.MENU_MASK), new DuplicateSelectionAction());
	}

	private DuplicateSelectionAction() {
		super("duplicate-selection");
	}

	@Override
	protected boolean perform(JTextComponent source, StatusFlags flags) {
		// With a selection the selection is first collapsed to the caret before the insert.
		if (TextComponentUtil.hasSelection(source)) {
			TextComponentUtil.collapseToCaret(source);
		}
		Document doc = source.getDocument();
		try {
			// Inserts at the smaller end, so the copy lands before the original regardless of
			// selection direction.
			doc.insertString(Math.min(source.getSelectionStart(), source.getSelectionEnd()), source.getSelectedText(), null);
			return true;
		} catch (BadLocationException e) {
			return false;
		}
	}

}
