/*
 * Declares one no-argument refresh2 callback.
 */
package norterex;

public interface Refreshable {

	void refresh2();

}
