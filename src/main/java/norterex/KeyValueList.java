/*
 * A named, ordered list of string key-value pairs whose keys must be unique. The entry and key
 * lists are both created on the first add, with capacity 5, and keys mirrors each entry's key in
 * insertion order. Lookups scan the entries one by one.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class KeyValueList extends NamedValue {
	private List entries;
	private List keys;

	public KeyValueList(String name) {
		super(name);
	}

	public void add(String key, String value) {
		if (entries != null) {
			for (Iterator<KeyValue> iterator = entries.iterator(); iterator.hasNext();) {
				KeyValue keyValue = iterator.next();
				// A duplicate key fails this check before anything is added, so a rejected add
				// leaves both lists unchanged.
				Checks.check(!CompareUtils.areEqual((Object) keyValue.getKey(), (Object) key));
			}
		}
		KeyValue entry = new KeyValue(key, value);
		// The two lists are created together, so both are null or both exist.
		if (entries == null) {
			entries = new ArrayList(5);
			keys = new ArrayList(5);
		}
		entries.add(entry);
		keys.add(entry.getKey());
	}

	/**
	 * Returns null when the key is absent or when nothing has been added yet.
	 */
	public String getValue(String key) {
		KeyValue entry = findEntry(key);
		if (entry == null) {
			return null;
		} else {
			return entry.getValue();
		}
	}

	public List getKeys() {
		// Callers get a read-only view or an empty list, never null.
		return keys != null ? Collections.unmodifiableList(keys) : Collections.emptyList();
	}

	@Override
	public String toString() {
		// Produces the name followed by each entry's text, each preceded by a space, in insertion
		// order.
		StringBuilder buffer = new StringBuilder();
		buffer.append(getName());
		for (Iterator iterator = iterator2(); iterator.hasNext();) {
			KeyValue entry = (KeyValue)iterator.next();
			buffer.append(' ');
			buffer.append(entry.toString());
		}
		return buffer.toString();
	}

	public Iterator iterator2() {
		if (entries == null) {
			return Collections.emptyList().iterator();
		} else {
			return entries.iterator();
		}
	}

	private KeyValue findEntry(String key) {
		if (entries == null) {
			return null;
		} else {
			for (Iterator<KeyValue> iterator = entries.iterator(); iterator.hasNext();) {
				KeyValue entry = iterator.next();
				if (entry.getKey().equals(key)) {
					return entry;
				}
			}
		}
		return null;
	}
}
