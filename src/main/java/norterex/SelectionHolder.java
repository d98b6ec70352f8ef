/*
 * Holds a list of items and tells the registered handlers when setItems replaces it with different
 * content. getSingleItem returns the item only when exactly one is held, and null otherwise.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class SelectionHolder implements Tag {

	private final Collection listeners;
	private final List items;

	public SelectionHolder() {
		super();

		this.listeners = new ArrayList();
		this.items = new ArrayList();
	}

	public Object getSingleItem() {
		if (this.items.size() == 1) {
			return this.items.get(0);
		}
		return null;
	}

	public void setItems(final List items) {
		// Content equal to the current list is ignored, so handlers are not notified.
		if (CompareUtils.areEqual(this.items, items)) {
			return;
		}

		this.items.clear();
		// The entries are taken into this holder's own list, so later changes to the caller's list
		// are not seen.
		this.items.addAll(items);

		this.notifyListeners();
	}

	private void notifyListeners() {
		for (final Iterator iterator = this.listeners.iterator(); iterator.hasNext();) {
			final Handler l = (Handler) iterator.next();
			l.handle(this);
		}
	}

}
