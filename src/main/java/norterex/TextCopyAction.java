package norterex;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * Copy command of a text component; always enabled, since copying without a selection copies the
 * current line.
 */
final class TextCopyAction extends TextComponentAction {

	TextCopyAction(String name, JTextComponent component, Action action) {
		super(name, component, action);
	}

	@Override
	protected boolean isApplicable(JTextComponent component) {
		return true;
	}
}
