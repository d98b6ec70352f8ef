package norterex;

/**
 * Access point to repository state, items and history.
 */
public interface RepositoryContext {

	boolean isSupported(Root root);

	Preferences getStatus();

	ChangeListener2 getCurrent();

	/**
	 * Returns a context restricted to the given root.
	 */
	RepositoryContext withFilter(Root filter);

	Callbacks getSettings();

	SessionHandle findItem(Selection item);

	ContentContext getHistory();

	BranchList getBranches();

}
