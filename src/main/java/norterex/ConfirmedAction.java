/*
 * Command action that asks for confirmation first: perform shows a CheckBoxPanel built from the
 * repository holder and view panel through Dialogs.isConfirmed, and invokes afterAction only once
 * the user confirms. All four constructor arguments are checked for null, and the action starts
 * enabled.
 */
package norterex;

public final class ConfirmedAction extends CommandAction {
	private final Callback4 afterAction;
	private final EventHandler2 repositoryHolder;
	private final ParentWindow confirmer;
	private final ViewPanel parentWindow;

	public ConfirmedAction(final ViewPanel parentWindow, final Callback4 afterAction, final EventHandler2 repositoryHolder, final ParentWindow confirmer) {
		this.parentWindow = Checks.notNull(parentWindow);
		this.afterAction = Checks.notNull(afterAction);
		this.repositoryHolder = Checks.notNull(repositoryHolder);
		this.confirmer = Checks.notNull(confirmer);

		setEnabled(true);
	}

	@Override
	public void perform() {
		if (!Dialogs.isConfirmed(new CheckBoxPanel(repositoryHolder, parentWindow), confirmer)) {
			return;
		}
		afterAction.invoke();
	}

}
