package norterex;

/**
 * A monitor that can be told to reload its state.
 */
public interface Refreshable5 extends Monitor {
	void refresh();

	/**
	 * Marks the monitored work as running or finished.
	 */
	void setBusy(boolean busy);
}
