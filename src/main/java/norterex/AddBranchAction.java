/*
 * Provides an always-enabled context action. It asks for a directory in a dialog and, once the
 * dialog is confirmed, queues an AddBranchOperation for the single entry it was created with. The
 * operation carries the chosen path and the panel's two flags.
 */
package norterex;

import java.util.Collections;

final class AddBranchAction extends ContextAction {
	private final StringResolver repository;
	private final Entry branch;
	private final OptionsPanel actionRunner;
	private final ParentWindow progress;

	public AddBranchAction(StringResolver stringresolver, Entry commit2, OptionsPanel optionspanel,
			ParentWindow contentcontext, Context2 context2) {
		super(context2);
		repository = stringresolver;
		branch = commit2;
		actionRunner = optionspanel;
		progress = contentcontext;
		setName(UiMessages.localize("Add"));
		// Registration comes last, after every field is assigned, so any call the context makes
		// back into this action finds them set.
		context2.addAndFire(this);
	}

	protected boolean isApplicable(Context2 context2) {
		return true;
	}

	protected void execute(Context2 context2) {
		DirectoryChooserPanel directorychooserpanel = new DirectoryChooserPanel(repository, progress);
		if (!Dialogs.isConfirmed(directorychooserpanel, progress)) {
			return;
		}
		String s = directorychooserpanel.getPath();
		boolean flag = directorychooserpanel.isButtonEnabled();
		boolean flag1 = directorychooserpanel.isAccepted();
		actionRunner.addOption(new AddBranchOperation(Collections.singleton(branch), s, flag, flag1), "Add Branch");
	}

	@Override
	protected void perform(Target actionevent2) {
		// The cast means a Target that is not a Context2 fails here with ClassCastException.
		execute((Context2) actionevent2);
	}

	@Override
	protected boolean isApplicable(Target actionevent2) {
		return isApplicable((Context2) actionevent2);
	}
}
