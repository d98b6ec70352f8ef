/*
 * Toolbar action that is enabled only while the focus group's selected component exists and
 * reports isEditable(). When performed, it passes that component to Commands.install together with
 * the stored context, view model and parent window.
 */
package norterex;

public final class CommitEditAction extends CommandAction implements Refreshable {

	private final FocusGroup selection;
	private final ParentWindow editFlag;
	private final ActionContext2 context;
	private final ViewModel listener;

	public CommitEditAction(RepoHolder repositoryBase, ActionContext2 context, ViewModel listener, ParentWindow editFlag) {
		Checks.notNull(repositoryBase);
		this.context = Checks.notNull(context);
		this.listener = Checks.notNull(listener);
		this.editFlag = Checks.notNull(editFlag);
		this.selection = repositoryBase.getToolbar();
		// The action observes the toolbar's focus group, so refresh2 can recompute the enabled
		// state. The first updateEnabled call here makes the initial state match the current
		// selection, and it runs only after selection is assigned.
		this.selection.addObserver(this);
		this.updateEnabled();
	}

	public void perform() {
		Context3 selected = this.selection.getSelectedComponent();
		Checks.notNull(selected);
		Commands.install(selected, this.context, this.listener, this.editFlag);
	}

	public void refresh2() {
		this.updateEnabled();
	}

	private void updateEnabled() {
		Context3 lastSelection = this.selection.getSelectedComponent();
		this.setEnabled(lastSelection != null && lastSelection.isEditable());
	}
}
