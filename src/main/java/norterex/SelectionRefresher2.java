/*
 * On any change, passes the owner's selected history entry's items to updateList, with null as the
 * second argument. Returns early if nothing is selected or the entry has no items.
 */
package norterex;

import java.util.List;

class SelectionRefresher2 implements StatusListener2 {
	final RevisionSelector owner;

	SelectionRefresher2(RevisionSelector owner) {
		this.owner = owner;
	}
	
	public void changed(ConfigurablePanel panel) {
		NamedItemList itemList = (NamedItemList)owner.history.getSelectedItem();
		if (itemList == null) {
			return;
		}
		List items = itemList.getItems();
		if (items == null) {
			return;
		}
		owner.updateList(items, null);
	}
}
