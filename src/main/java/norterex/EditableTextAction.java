/*
 * Text action that applies to a component only while that component is editable.
 */
package norterex;

import javax.swing.text.JTextComponent;

final class EditableTextAction extends TextComponentAction {

	EditableTextAction(String name, JTextComponent component, String settingsKey) {
		super(name, component, settingsKey);
	}

	@Override
	protected boolean isApplicable(JTextComponent component) {
		return component.isEditable();
	}
}
