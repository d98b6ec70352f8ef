package norterex;

import javax.swing.text.JTextComponent;

/**
 * Context menu commands for a single text component. Each command's enabled state is taken when
 * it is created, so a menu built on opening shows the current state.
 */
final class TextActions {

	private TextActions() {
	}

	/**
	 * Undoes the last edit recorded by the component's {@link TextUndoSupport}; disabled for
	 * components created without one.
	 */
	public static CommandAction createUndoAction(final JTextComponent component) {
		final TextUndoSupport support = TextUndoSupport.getSupport(component);
		CommandAction action = new CommandAction("Undo") {
			@Override
			public void perform() {
				if (support != null) {
					support.undo();
				}
			}
		};
		action.setEnabled(support != null && support.canUndo());
		return action;
	}

	public static CommandAction createCutAction(JTextComponent component) {
		return EditActions.cutAction(component);
	}

	public static CommandAction createCopyAction(JTextComponent component) {
		return EditActions.copyAction(component);
	}

	public static CommandAction createPasteAction(JTextComponent component) {
		return EditActions.pasteAction(component);
	}

	public static CommandAction createDeleteAction(JTextComponent component) {
		return EditActions.deleteAction(component);
	}

	/**
	 * Selects the whole text; disabled while the component is empty.
	 */
	public static CommandAction createSelectAllAction(final JTextComponent component) {
		CommandAction action = new CommandAction("Select All") {
			@Override
			public void perform() {
				component.requestFocusInWindow();
				component.selectAll();
			}
		};
		action.setEnabled(component.getDocument().getLength() > 0);
		return action;
	}
}
