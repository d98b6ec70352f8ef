/*
 * Collects log entries under the collector's own lock: add appends a NameFlag and raises a running
 * count, and drainEntries hands out a copy of the pending entries and clears them. Every public
 * method is synchronized.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogCollector {

	public static LogCollector create() {
		// Creates a root collector with no parent.
		return new LogCollector(null);
	}

	private final List entries = new ArrayList();
	private final List children = new ArrayList();

	private final LogSource parent;
	/**
	 * Counts every entry added since creation. Draining does not lower it.
	 */
	private int count;

	private LogCollector(LogSource parent) {
		this.parent = parent;
	}

	public synchronized LogSource getParent() {
		return parent;
	}

	public synchronized List drainEntries() {
		ArrayList drained = new ArrayList(entries);
		entries.clear();
		return drained;
	}

	public synchronized List getChildren() {
		// The returned view is read-only but follows later changes to the list.
		return Collections.unmodifiableList(children);
	}

	public synchronized int getCount() {
		return count;
	}

	/**
	 * Looks at this collector's pending entries, then at the parent and the children.
	 */
	public synchronized boolean hasEntries() {

		if (!entries.isEmpty()) {
			return true;
		}

		// This call takes the parent's lock while still holding this collector's lock.
		if (parent != null && parent.hasEntries()) {
			return true;
		}

		for (Object child : children) {
			LogCollector c = (LogCollector) child;
			if (c.hasEntries()) {
				return true;
			}
		}

		return false;
	}

	public synchronized void add(String s, boolean important) {
		count++;
		entries.add(new NameFlag(s, important));
	}
}
