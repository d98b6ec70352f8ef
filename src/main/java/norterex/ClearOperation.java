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
		return owner.getWorkspace() == o;
    }

	public boolean commit() {
		// Does nothing more if the parent commit fails.
		if (!closeAllSubframes()) {
			return false;
		}

		// The cache is cleared even when no workspace is set.
		owner.cache.clear();

		Workspace2 model = owner.getWorkspace();

		if (model != null) {
			// Each node is taken out of the index and registry, then added to the selection.
			for (Entry location : (List<Entry>) owner.nodes.getItems()) {
				owner.nodeIndex.remove(location);

				owner.nodeRegistry.remove(location, owner.selection);
				owner.selection.add(location);
			}

			RepositoryView.applyUi(owner, model.getUi());

			owner.getStatusBar().getRegistry().register(model);

			// no viewer selected
			owner.nodes.getSelectionModel().select(null, false, false);
			RepositoryView.setSelectedNode(owner, null);

			// Pending work is dropped only after the UI and status bar point at the new workspace.
			owner.pending.clear();
		}

		return true;
    }
}
