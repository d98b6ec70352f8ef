package norterex;

/**
 * The options a project state is opened with.
 */
public interface ProjectOptions {

	/**
	 * Whether the project may be worked on, for example refreshed.
	 */
	boolean isEnabled();
}
