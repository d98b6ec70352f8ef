/*
 * Keeps rows in insertion order and answers first, previous and next through a row-to-position
 * map. The map is rebuilt lazily on the first lookup after any change. add rejects a row already
 * present, using the seen set, and discards the map. clear detaches every row and resets all
 * state.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ordered list of items with a lazily built index for neighbour lookups.
 */
public final class IndexedChain {
	private final List items;
	/**
	 * Mirrors items so the duplicate check in add does not scan the list.
	 */
	private final Set seen;

	private final Object owner;
	/**
	 * Null until a lookup needs it, and set back to null by add and clear.
	 */
	private Map indexMap;

	public IndexedChain(Object owner) {
		items = new ArrayList();
		seen = new HashSet();

		Checks.notNull(owner);
		this.owner = owner;
	}

	public Object getOwner() {
		return owner;
	}

	public Row2 first() {
		return items.size() > 0 ? (Row2) items.get(0) : null;
	}

	public Row2 previous(Row2 item) {
		int index = indexOf(item);
		// Accepts only rows that were added to this chain.
		Checks.check(index >= 0);

		// the first item points to nothing
		if (index == 0) {
			return null;
		}

		return (Row2) items.get(index - 1);
	}

	public Row2 next(Row2 item) {
		int index = indexOf(item);
		Checks.check(index >= 0);

		// the last item points to nothing
		if (index == (items.size() - 1)) {
			return null;
		}

		return (Row2) items.get(index + 1);
	}

	public void clear() {
		for (Iterator i = items.iterator(); i.hasNext(); ) {
			Row2 item = (Row2) i.next();
			// Detaches each row before the collections are emptied.
			item.detach();
		}
		items.clear();
		seen.clear();
		indexMap = null;
	}

	int add(Row2 item) {
		Checks.check(!seen.contains(item));
		seen.add(item);

		indexMap = null;
		items.add(item);
		// Returns the new row's position, for example 0 for the first add.
		return items.size() - 1;
	}

	private int indexOf(Row2 item) {
		if (indexMap == null) {
			buildIndex();
		}

		Integer index = (Integer) indexMap.get(item);
		// Gets no entry for a row that was never added here.
		Checks.notNull(index);
		return index;
	}

	private void buildIndex() {
		// Keys positions by row in a HashMap, so lookups depend on Row2's equals and hashCode.
		indexMap = new HashMap(items.size());
		for (int i = 0; i < items.size(); i++) {
			indexMap.put(items.get(i), new Integer(i));
		}
	}
}
