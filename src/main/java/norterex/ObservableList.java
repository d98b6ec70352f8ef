package norterex;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list that signals each change through its guard and can notify registered listeners.
 */
public class ObservableList extends AbstractList {
    /**
     * Refreshable6 objects added by addListener. No method here iterates this collection.
     */
    final Collection listeners = new ArrayList();
    /**
     * The backing list.
     */
    private final List items;
    private Refreshable6 notifier;

    /**
     * Constructor for an empty list.
     */
    public ObservableList() {
        // Both constructors start empty with a default-sized backing list. The private one
        // pre-sizes the list to the larger of the count and the collection size.
        this(null, 0, null);
    }

    /**
     * Constructor for an empty list.
     *
     * @param notifier the notifier to use
     */
    public ObservableList(Refreshable6 notifier) {
        this(notifier, 0, null);
    }

    /**
     * Constructor for source the given elements.
     *
     * @param notifier     the notifier to use
     * @param elementCount the expected number of elements to pre-size the list
     * @param elements     the elements from the collection
     */
    private ObservableList(Refreshable6 notifier, int elementCount, Collection elements) {
        this.notifier = notifier;

        if (elements != null) {
            elementCount = Math.max(elementCount, elements.size());
        }

        items = createBacking(elementCount);
        if (elements != null) {
            addAll(elements);
        }
    }

    private List createBacking(int elementCount) {
        if (elementCount <= 0) {
            return new ArrayList();
        }
        return new ArrayList(elementCount);
    }

    @Override
    public void add(int index, Object element) {
        // Single-element changes signal right away, so each one runs the guard.
        items.add(index, element);
        notifyChanged();
    }

    @Override
    public final boolean add(Object e) {
        return super.add(e);
    }

    @Override
    public Object remove(int index) {
        Object o = items.remove(index);
        notifyChanged();
        return o;
    }

    @Override
    public final boolean remove(Object element) {
        return super.remove(element);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public Object set(int index, Object element) {
        Object o = items.set(index, element);
        notifyChanged();
        return o;
    }

    @Override
    public int size() {
        return items.size();
    }

    //--- Lock aware methods delegating to super

    @Override
    public boolean addAll(Collection c) {
        // Bulk operations hold the guard so that element-wise changes are grouped. Unlocking is
        // left to the finally block.
        guard.lock();
        try {
            return super.addAll(c);
        }
        finally {
            guard.unlock();
        }
    }

    @Override
    public boolean addAll(int index, Collection c) {
        guard.lock();
        try {
            return super.addAll(index, c);
        }
        finally {
            guard.unlock();
        }
    }

    @Override
    public boolean removeAll(Collection c) {
        guard.lock();
        try {
            return super.removeAll(c);
        }
        finally {
            guard.unlock();
        }
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        guard.lock();
        try {
            super.removeRange(fromIndex, toIndex);
        }
        finally {
            guard.unlock();
        }
    }

    @Override
    public boolean retainAll(Collection c) {
        guard.lock();
        try {
            return super.retainAll(c);
        }
        finally {
            guard.unlock();
        }
    }

    /**
     * Returns the notifier passed to the constructor.
     *
     * @return the notifier, or <code>null</code> if none was given
     */
    public Refreshable6 getNotifier() {
        return notifier;
    }

    /**
     * Adds a listener to the list.
     *
     * @param listener the listener
     */
    public final void addListener(Refreshable6 listener) {
        Checks.notNull(listener);
        listeners.add(listener);
    }

    /**
     * Removes the given listener from this list if it is currently added.
     *
     * @param listener the listener to remove
     */
    public final void removeListener(Refreshable6 listener) {
        Checks.notNull(listener);
        listeners.remove(listener);
    }

    /**
     * Returns the guard of this list, which is locked during bulk updates.
     *
     * @return the guard
     */
    public final DeferrableAction getGuard() {
        return guard;
    }

    //--- Notification

    /**
     * Guard locked during bulk updates and run on each change.
     */
    private final DeferrableAction guard = new ListGuard(this);

    /**
     * Signals a change of this list through the guard.
     */
    public final void notifyChanged() {
        guard.tryExecute();
    }

    /**
     * Notifies the given listener; failures are reported.
     *
     * @param listener the listener to notify
     */
    final void notifyListener(Refreshable6 listener) {
        if (listener == null) {
            return;
        }
        // A listener that throws is reported through Checks.failWith, which ends this call.
        try {
            listener.refresh();
        }
        catch (Exception e) {
            Checks.failWith(e);
        }
    }
}
