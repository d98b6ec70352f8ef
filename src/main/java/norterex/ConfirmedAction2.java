/*
 * Unstage action that asks for confirmation. An empty snapshot only shows a message; otherwise the
 * user picks entries in a choice dialog, and the selection is unstaged with the stored callbacks.
 */
package norterex;

class ConfirmedAction2 extends BaseAction {

	final ActionContext3 context;
	final Callbacks callbacks;
	final UnstageAction2 action;

	ConfirmedAction2(UnstageAction2 qc, Matcher2 source, ItemFilter filter, ActionContext3 baseContext, ActionContext3 context1, Callbacks callbacks1) {
		super(source, filter, baseContext);
		this.action = qc;
		this.context = context1;
		this.callbacks = callbacks1;
	}

	@Override
	protected void perform(FileSnapshot k) {
		ParentWindow parent = context.getCallbacks();
		ChoiceDialogPanel dialog = new ChoiceDialogPanel(UnstageStrings.getTitle(), UnstageStrings.getSelectionHint(), UnstageStrings.getLongDescription(), UnstageStrings.getLabel());
		// The dialog is built and sized before the emptiness check, even though an empty snapshot
		// never shows it.
		dialog.setWindowBounds(action.treeListener);

		if (k.isEmpty()) {
			Dialogs.showDialog2(UnstageStrings.getTitle(), UnstageStrings.getEmptyMessage(), null, parent);
		} else {
			dialog.applyState(k);

			if (!Dialogs.isConfirmed(dialog, parent)) {
				return;
			}

			action.unstage(dialog.getSelected(), callbacks);
		}
	}
}
