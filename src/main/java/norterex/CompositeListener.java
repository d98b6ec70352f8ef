/*
 * Passes each SelectionListener7 callback on to every registered listener, in the order they were
 * added. The listener list is guarded by its own monitor. Each event copies the list under that
 * lock and then calls the listeners outside it, so a listener may call addListener during dispatch
 * without a ConcurrentModificationException, and the newcomer only sees later events. accept and
 * acceptAlternate register or unregister this composite on an Entry.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CompositeListener implements SelectionListener7 {

    /**
     * Raw list of SelectionListener7; duplicates are not filtered, so a listener added twice is
     * called twice per event.
     */
    private final List listeners = new ArrayList();

    public void onCommitChanged(Entry event) {
        final List tmp;
        // Only the copy is made under the lock, so a slow listener never blocks addListener.
        synchronized (listeners) {
            tmp = new ArrayList(listeners);
        }
        for (Iterator e = tmp.iterator(); e.hasNext();) {
            SelectionListener7 listener = (SelectionListener7) e.next();
            listener.onCommitChanged(event);
        }
    }

    public void onStatusChanged(BranchNodeWrapper stop) {
        final List tmp;
        synchronized (listeners) {
            tmp = new ArrayList(listeners);
        }
        for (Iterator e = tmp.iterator(); e.hasNext();) {
            SelectionListener7 listener = (SelectionListener7) e.next();
            listener.onStatusChanged(stop);
        }
    }

    public void onRepositoryChanged(NodeWithChildren task) {
        final List tmp;
        synchronized (listeners) {
            tmp = new ArrayList(listeners);
        }
        for (Iterator e = tmp.iterator(); e.hasNext();) {
            SelectionListener7 l = (SelectionListener7) e.next();
            l.onRepositoryChanged(task);
        }
    }

    public void onCommitSelectionChanged(Entry commit2, Set set) {
        final List tmp;
        synchronized (listeners) {
            tmp = new ArrayList(listeners);
        }
        for (Iterator e = tmp.iterator(); e.hasNext();) {
            SelectionListener7 listener = (SelectionListener7) e.next();
            listener.onCommitSelectionChanged(commit2, set);
        }
    }

    public void accept(Entry g) {
        // Registers this composite with g; acceptAlternate removes the same registration.
        g.addListener(this);
    }

    public void acceptAlternate(Entry g) {
        g.removeListener(this);
    }

    public void addListener(SelectionListener7 listener2) {
        synchronized (listeners) {
            listeners.add(listener2);
        }
    }
}
