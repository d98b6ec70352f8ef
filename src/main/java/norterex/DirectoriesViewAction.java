package norterex;

/**
 * Selects the 'Directories' tool window: moves the focus to the directory tree of the project
 * window. Enabled while the window's context is enabled.
 */
final class DirectoriesViewAction extends Action2 {

	private final TreeController tree;

	DirectoriesViewAction(ActionContext3 context, TreeController tree) {
		super(context);
		this.tree = Checks.notNull(tree);
		context.addAndFire(this);
	}

	protected boolean isApplicable(Target target) {
		return true;
	}

	protected void perform(Target target) {
		tree.getTree().getTree().requestFocusInWindow();
	}
}
