package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Combo box model over a plain item list. The selection is kept while the items change, so it
 * may name an item that is not in the list.
 */
final class ItemListModel extends AbstractListModel implements ComboBoxModel {

	private final List items = new ArrayList();
	private Object selectedItem;

	public int getSize() {
		return items.size();
	}

	public Object getElementAt(int index) {
		return items.get(index);
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(Object item) {
		if (item == null ? selectedItem == null : item.equals(selectedItem)) {
			return;
		}
		selectedItem = item;
		// Index -1 tells the combo box that the selection changed.
		fireContentsChanged(this, -1, -1);
	}

	/**
	 * The live list; callers that change it must copy it first.
	 */
	public List getItems() {
		return items;
	}

	public void setItems(List newItems) {
		int oldSize = items.size();
		items.clear();
		if (oldSize > 0) {
			fireIntervalRemoved(this, 0, oldSize - 1);
		}
		items.addAll(newItems);
		if (!items.isEmpty()) {
			fireIntervalAdded(this, 0, items.size() - 1);
			// Like a default combo box model, a first item is selected when nothing is.
			if (selectedItem == null) {
				setSelectedItem(items.get(0));
			}
		}
	}

	public void addItems(List newItems) {
		if (newItems.isEmpty()) {
			return;
		}
		int first = items.size();
		items.addAll(newItems);
		fireIntervalAdded(this, first, items.size() - 1);
	}

	public void clear() {
		int oldSize = items.size();
		if (oldSize == 0) {
			return;
		}
		items.clear();
		fireIntervalRemoved(this, 0, oldSize - 1);
	}
}
