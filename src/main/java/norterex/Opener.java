package norterex;

/**
 * An action that opens something.
 */
public interface Opener {
	/**
	 * Performs the open action.
	 */
	void open();
}
