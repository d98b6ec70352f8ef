/*
 * Tree node view with a name, a UnixPath root, a child list and an item collection.
 */
package norterex;

import java.util.Collection;
import java.util.List;

public interface NamedNode {
	Collection getItems();

	UnixPath getRoot();

	List getChildren();

	String getName();
}
