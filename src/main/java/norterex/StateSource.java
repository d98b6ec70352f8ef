package norterex;

/**
 * Where a commit list view keeps its table settings: the settings in use, and the defaults they
 * start from while nothing is stored yet.
 */
public interface StateSource {

	/**
	 * The settings the view reads at start and writes back when it leaves the window.
	 */
	TablePanel getStore();

	/**
	 * The settings copied into an empty store.
	 */
	TablePanel getInitialState();
}
