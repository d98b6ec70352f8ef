package norterex;

/**
 * Listener for status changes of a {@link ConfigurablePanel}.
 */
public interface StatusListener2 {
	/**
	 * This method is called when the status of a {@link ConfigurablePanel} changes.
	 *
	 * @param panel The panel whose status has changed.
	 */
	void changed(ConfigurablePanel panel);
}
