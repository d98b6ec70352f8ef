package norterex;

/**
 * Indicates that a menu item or button can be refreshed.
 */
public interface Refreshable2 {
	/**
	 * Refreshes this component.
	 */
	void buildLogMessage();
}
