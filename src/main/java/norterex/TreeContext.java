package norterex;

/**
 * What a {@link ReferenceTree} needs from its project window: where its tasks run, the date
 * formats of its commit list, where the commits of a ref are loaded from, and (as a
 * {@link StateSource}) the table settings of that list.
 */
public interface TreeContext extends StateSource {

	/**
	 * Runs the tree's load tasks; the tree queues them one after another on it.
	 */
	TaskRunner2 getExecutor();

	/**
	 * The date formats the commit list shows its dates with.
	 */
	DateFormats getSource();

	/**
	 * Opens the repository the commits of the shown ref are read from.
	 */
	ResultFactory getBranchSource();

	/**
	 * Loads the commit graph of a location, reusing the last one loaded where it still fits.
	 */
	LogChooserCache getPaths();
}
