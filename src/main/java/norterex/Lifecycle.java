/*
 * Declares opening, closing and resetting something that exposes an AppFrame model.
 */
package norterex;

interface Lifecycle {

	void open();

	AppFrame getModel();

	void close ();

	void resetState ();
	
}
