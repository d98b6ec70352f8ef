package norterex;

/**
 * Lifecycle of an application frame with open, activate and reset of its state.
 */
interface Lifecycle {

	void open();

	AppFrame getModel();

	void activate ();

	void resetState ();
	
}
