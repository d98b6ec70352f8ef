/*
 * Callback with a single refresh method that takes and returns nothing.
 */
package norterex;

public interface Refreshable6 {

	void refresh();

}
