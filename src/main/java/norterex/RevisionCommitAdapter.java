package norterex;

import java.util.List;

/**
 * The targets of an icon are its parents, the linked rows below it.
 */
final class RevisionCommitAdapter extends SelectionAction3 {

	RevisionCommitAdapter(RevisionSelection graph) {
		super(graph);
	}

	protected List collectTargets(CommitGraphIcon icon) {
		return icon.getLinesAbove();
	}
}
