/*
 * The enabled state follows whether the toolbar has a selected component. The constructor
 * registers the action as an observer and computes that state once, and refresh2 recomputes it.
 * perform does nothing without a selected component or when the confirmation is declined.
 */
package norterex;

/**
 * Runs a confirmed task on the selected component and then selects its last row.
 */
public final class RevertAction2 extends CommandAction implements Refreshable {
	private final FocusGroup boundModel;
	private final ParentWindow confirmation;
	private final EventHandler2 selection;

	public RevertAction2(RepoHolder holder, EventHandler2 selection, ParentWindow confirmation) {
		Checks.notNull(holder);
		Checks.notNull(selection);
		Checks.notNull(confirmation);

		this.boundModel = holder.getToolbar();
		this.selection = selection;
		this.confirmation = confirmation;
		// Registered so the toolbar can notify this action, and updateEnabled then sets the
		// initial state before any notification arrives.
		boundModel.addObserver(this);
		updateEnabled();
	}

	@Override
	public void perform() {
		Context3 component = boundModel.getSelectedComponent();
		if (component == null) {
			return;
		}

		FixedRowsTask task = new FixedRowsTask(selection, component.getRows());
		if (!Dialogs.isConfirmed(task, confirmation)) {
			return;
		}

		// The row index is the task's count minus one, for example a count of 5 selects row 4.
		component.selectRow(task.count() - 1);
	}

	public void refresh2() {
		updateEnabled();
	}

	private void updateEnabled() {
		setEnabled(boundModel.getSelectedComponent() != null);
	}
}
