package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The ordered page items of a {@link BasePagePanel}, which of them are enabled, and the current
 * one. Listeners get this state after every change.
 */
final class PageState implements SelectionModel {
	private final List items = new ArrayList();
	private final Set disabled = new HashSet();
	private final List listeners = new ArrayList();
	private DockablePanel current;

	public void addListener(EventHandler listener) {
		listeners.add(Checks.notNull(listener));
	}

	/**
	 * Registers the item (appended on first sight) as enabled.
	 */
	public void show(DockablePanel item) {
		show(item, true);
	}

	/**
	 * Registers the item (appended on first sight) and sets whether it is enabled.
	 */
	public void show(DockablePanel item, boolean enabled) {
		Checks.notNull(item);
		if (!items.contains(item)) {
			items.add(item);
		}
		if (enabled) {
			disabled.remove(item);
		}
		else {
			disabled.add(item);
		}
		fireChanged();
	}

	public boolean isItemEnabled(Object item) {
		return items.contains(item) && !disabled.contains(item);
	}

	public DockablePanel getCurrent() {
		return current;
	}

	public DockablePanel getSelectedItem() {
		return current;
	}

	public void setCurrent(DockablePanel item) {
		current = item;
		fireChanged();
	}

	/**
	 * Returns the first enabled item, or null.
	 */
	public DockablePanel getFirst() {
		return find(0, 1);
	}

	/**
	 * Returns the nearest enabled item after the given one, or null when there is none or the
	 * given item is not registered.
	 */
	public DockablePanel getNext(DockablePanel item) {
		int index = items.indexOf(item);
		return index < 0 ? null : find(index + 1, 1);
	}

	/**
	 * Returns the nearest enabled item before the given one, or null when there is none or the
	 * given item is not registered.
	 */
	public DockablePanel getPrevious(DockablePanel item) {
		int index = items.indexOf(item);
		return index < 0 ? null : find(index - 1, -1);
	}

	// SelectionModel

	public String describe(Object obj) {
		return ((DockablePanel) obj).getTitle();
	}

	public void setItems(List newItems) {
		items.clear();
		disabled.clear();
		items.addAll(newItems);
		if (!items.contains(current)) {
			current = null;
		}
		fireChanged();
	}

	public List getItems() {
		return Collections.unmodifiableList(items);
	}

	public List getSelectedItems() {
		return current == null ? Collections.EMPTY_LIST : Collections.singletonList(current);
	}

	private DockablePanel find(int start, int step) {
		for (int i = start; i >= 0 && i < items.size(); i += step) {
			Object item = items.get(i);
			if (!disabled.contains(item)) {
				return (DockablePanel) item;
			}
		}
		return null;
	}

	private void fireChanged() {
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
			((EventHandler) it.next()).handle(this);
		}
	}
}
