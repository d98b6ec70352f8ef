/*
 * Declares a lookup that returns a List for a filter string, with an addCurrent flag passed along.
 */
package norterex;

import java.util.List;

public interface ListProvider {

	List find(String filter, boolean addCurrent);

}
