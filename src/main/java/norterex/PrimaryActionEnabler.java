package norterex;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * Enabled only while the component's undo action is enabled; the component must be a Context3.
 */
final class PrimaryActionEnabler extends TextComponentAction {

	PrimaryActionEnabler(String name, Context3 context, Action oldAction) {
		super(name, context, oldAction);
	}

	protected boolean isEnabledFor(Context3 context) {
		return context.getStatus().getUndoAction().isEnabled();
	}

	@Override
	protected boolean isApplicable(JTextComponent component) {
		return isEnabledFor((Context3) component);
	}
}
