/*
 * When the reported project is the window's current project, reloads the project view and updates
 * the project state. Other projects are ignored, and onComplete does nothing.
 */
package norterex;

class ProjectChangeListener implements SelectionListener2 {
	final MainWindow context;

	ProjectChangeListener(MainWindow context) {
		this.context = context;
	}

	public void onChanged(Workspace2 workspace) {
		if (workspace != this.context.getCurrentProject()) {
			return;
		}
		this.context.projectView.reload();
		this.context.updateProjectState();
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void itemSelected(NamedSetting project) {
		// The cast fails with ClassCastException for any project that is not a Workspace2.
		this.onChanged((Workspace2) project);
	}
}
