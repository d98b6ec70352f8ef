/*
 * Keeps the SelectionListener7 objects registered for one source Entry and sends four kinds of
 * events to them. Adding and removing lock the list. Each notify method first takes a snapshot of
 * the list under that lock and then calls the listeners outside it. A listener can therefore add
 * or remove listeners during a broadcast without changing the current round.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class ListenerRegistry {

	private final List listeners;

	private final Entry source;

	public ListenerRegistry(final Entry source) {
		super();

		this.source = source;
		this.listeners = new ArrayList();
	}

	/**
	 * The list allows duplicates: a listener added twice is notified twice and must be removed
	 * twice, since remove drops only the first match.
	 */
	public void addListener(final SelectionListener7 listener) {
		synchronized (this.listeners) {
			this.listeners.add(listener);
		}
	}

	public void removeListener(final SelectionListener7 listener) {
		synchronized (this.listeners) {
			this.listeners.remove(listener);
		}
	}

	public void notifyChanged() {
		final List listeners = this.copyListeners();

		for (final Iterator it = listeners.iterator(); it.hasNext();) {
			final SelectionListener7 listener = (SelectionListener7) it.next();
			listener.onCommitChanged(this.source);
		}
	}

	public void notifyUpdate(final BranchNodeWrapper wrapper) {
		final List listeners = this.copyListeners();

		for (final Iterator it = listeners.iterator(); it.hasNext();) {
			final SelectionListener7 listener = (SelectionListener7) it.next();
			listener.onStatusChanged(wrapper);
		}
	}

	public void notifyItems(final List items) {
		// One NodeWithChildren wrapper, pairing the source with the items, is built per call and
		// passed to every listener.
		final NodeWithChildren container = new NodeWithChildren(this.source, items);
		final List listeners = this.copyListeners();

		for (final Iterator it = listeners.iterator(); it.hasNext();) {
			final SelectionListener7 listener = (SelectionListener7) it.next();
			listener.onRepositoryChanged(container);
		}
	}

	public void notifySet(final Set other) {
		final List listeners = this.copyListeners();

		for (final Iterator it = listeners.iterator(); it.hasNext();) {
			final SelectionListener7 listener = (SelectionListener7) it.next();
			listener.onCommitSelectionChanged(this.source, other);
		}
	}

	/**
	 * Returns a new list each time, so callers can iterate over it without holding the lock.
	 */
	public List copyListeners() {
		final List listeners;
		synchronized (this.listeners) {
			listeners = new ArrayList(this.listeners);
		}
		return listeners;
	}

}
