/*
 * Reacts to a workspace change only for the frame's own container. It syncs the workspace with an
 * empty set, refreshes the project registry and updates the title.
 */
package norterex;

import java.util.Collections;

class ProjectChangeListener implements SelectionListener2 {
	final ProjectFrame context;

	ProjectChangeListener(ProjectFrame context) {
		this.context = context;
	}

	public void onChanged(Workspace2 workspace) {
		if (workspace != this.context.getContainer()) {
			return;
		}
		this.context.getWorkspace().sync(Collections.emptySet());
		this.context.projectRegistry.refresh();
		this.context.updateTitle();
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void itemSelected(NamedSetting project) {
		// The cast assumes that every selected project is a Workspace2.
		this.onChanged((Workspace2) project);
	}
}
