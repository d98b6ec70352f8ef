/*
 * Gives access to a Workspace2 container and its list of items.
 */
package norterex;

import java.util.List;

public interface ContainerModel {

	Workspace2 getContainer();

	List getItems();
}
