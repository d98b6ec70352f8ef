/*
 * Repository action that runs on one repository entry with a collection of items.
 */
package norterex;

import java.util.Collection;

public interface RepositoryOperation extends RepositoryAction {
	public void execute(Entry repository, Collection items)
			throws ProgramException;
}
