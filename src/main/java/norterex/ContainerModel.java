package norterex;

import java.util.List;

/**
 * Exposes a container root and its items.
 */
public interface ContainerModel {

	Root getContainer();

	List getItems();
}
