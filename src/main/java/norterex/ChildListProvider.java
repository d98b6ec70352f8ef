/*
 * Supplies a node's children by casting it to ListProvider2 and returning its items, so any other
 * type fails the cast.
 */
package norterex;

import java.util.List;

public class ChildListProvider implements ChildProvider {

	public List getChildren(ListProvider2 parent) {
		return parent.getItems();
	}
	
	public List getChildren(Object parent) {
		return getChildren((ListProvider2)parent);
	}
}
