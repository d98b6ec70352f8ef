package norterex;

import java.util.Collection;

public interface RepositoryOperation extends RepositoryAction {
	/**
	 * Runs against the given repository for the collection of items. Failures are reported as
	 * ProgramException.
	 */
	public void execute(Commit2 repository, Collection items)
			throws ProgramException;
}
