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

	/**
	 * An empty snapshot shows a message instead of the confirmation; unstaging happens only after
	 * the user confirms.
	 */
	@Override
	protected void perform(FileSnapshot k) {
		ParentWindow parent = context.getCallbacks();
		ChoiceDialogPanel dialog = new ChoiceDialogPanel(UnstageTexts.getTitle(), UnstageTexts.getMessage(), UnstageTexts.getConfirmLabel(), UnstageTexts.getCancelLabel());
		dialog.handle(action.treeListener);

		if (k.isEmpty()) {
			Dialogs.showDialog2(UnstageTexts.getTitle(), UnstageTexts.getNothingToUnstageMessage(), null, parent);
		} else {
			dialog.applyState(k);

			if (!Dialogs.isConfirmed(dialog, parent)) {
				return;
			}

			action.unstage(dialog.getSelected(), callbacks);
		}
	}
}
