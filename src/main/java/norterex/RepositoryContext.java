/*
 * Declares what a repository context provides, including withFilter, which derives another context
 * for a given Workspace2.
 */
package norterex;

public interface RepositoryContext {

	boolean isSupported(Workspace2 root);

	Preferences getStatus();

	ChangeListener2 getCurrent();

	RepositoryContext withFilter(Workspace2 filter);

	Callbacks getSettings();

	SessionHandle findItem(Selection item);

	ParentWindow getHistory();

	BranchSet getBranches();

}
