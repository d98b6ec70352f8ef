package norterex;

import java.util.List;

/**
 * Finds the revision a commit's changes are compared against.
 */
final class RevisionResolver {
	private RevisionResolver() {
	}

	/**
	 * Returns the first parent of the entry's commit: the file content before the commit. The
	 * repository is not asked, since the commit details already carry the parent ids. A commit
	 * without parents has no previous content and fails with ProgramException.
	 */
	public static ObjectIdKey resolveBaseRevision(RepositoryEntry entry, RepositoryContext3 repository)
			throws ProgramException {
		List parentIds = entry.getSource().getParentIds();
		if (parentIds == null || parentIds.isEmpty()) {
			throw new ProgramException("The commit of '" + entry.getTarget() + "' has no previous revision.");
		}
		return (ObjectIdKey) parentIds.get(0);
	}
}
