package norterex;

import java.util.List;

/**
 * Operation which clears the repository showed in repository view.
 */
final class ClearOperation extends SubframeRegistry {
	final ProjectFrame owner;

	ClearOperation(ProjectFrame rv) {
		super(rv);
		owner = rv;
	}

	/**
	 * Matches by identity with the current workspace.
	 */
	public boolean accept(Object o) {
		return owner.getContainer() == o;
    }

	public boolean commit() {
		// Does nothing more if the parent commit fails.
		if (!closeAllSubframes()) {
			return false;
		}

		Workspace2 model = owner.getContainer();

		if (model != null) {
			// Each repository's pending refreshes are dropped, then it is taken out of the watcher
			// and the change listeners.
			NodeRegistry nodes = (NodeRegistry) owner.projectRegistry.getTree().getSelectedNode().getValue();
			for (Entry location : (List<Entry>) nodes.getFiles()) {
				owner.taskQueue.cancel(location);

				owner.settings.removeListener(location, owner.taskQueue);
				owner.commandRouter.acceptAlternate(location);
			}

			owner.removeRepository(model.getUi());

			// no viewer selected
			owner.projectRegistry.dispose();
			owner.applyProject(null);
		}

		return true;
    }
}
