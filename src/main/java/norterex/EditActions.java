/*
 * Static factories for the standard edit commands. Undo and redo wrap the undo and redo actions
 * held by the context's status object. Cut, copy, paste and delete bind to a text component's
 * built-in Swing action-map entries.
 */
package norterex;

import javax.swing.text.JTextComponent;

public class EditActions {
	public static CommandAction undoAction(final Context3 typeSpec) {
		return new PrimaryActionEnabler(
				"Undo", typeSpec,
				typeSpec.getStatus().getUndoAction());
	}
	
	public static CommandAction redoAction(final Context3 typeSpec) {
		return new SecondaryActionEnabler(
				"Redo", typeSpec,
				typeSpec.getStatus().getRedoAction());
	}

	public static CommandAction cutAction(final JTextComponent component) {
		return new EditableTextAction(
				"Cut", component,
				"cut-to-clipboard");
	}
	
	public static CommandAction copyAction(final JTextComponent component) {
		// Unlike cut, paste and delete, copy passes the action already looked up in the
		// component's action map, not its key string.
		return new TextCopyAction(
				"Copy", component,
				component.getActionMap().get("copy-to-clipboard"));
	}
	
	public static CommandAction pasteAction(final JTextComponent component) {
		return new TextPasteAction(
				"Paste", component,
				"paste-from-clipboard");
	}
	
	public static CommandAction deleteAction(final JTextComponent component) {
		return new EditableTextAction(
				"Delete", component,
				"delete-next");
	}
}
