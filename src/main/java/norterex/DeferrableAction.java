/*
 * Runs an action at once when no lock is held, or marks it pending while locked and runs it when
 * the last lock is released. Locks nest through a counter, and listeners hear only when the count
 * rises to one and after an unlock that reaches zero. Every public method synchronizes on the
 * instance, so the counter and pending flag change under one monitor.
 */
package norterex;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeferrableAction {

    private final Runnable action;

    /**
     * Entries are weak references, and ones already cleared are removed the next time a lock
     * change is fired.
     */
    private List/* <WeakReference<SelectionListener5>> */listeners;
    private int lockCount;
    private boolean pending;

    public DeferrableAction() {
        this(null);
    }

    public DeferrableAction(Runnable action) {
        this.action = action;
    }

    public final synchronized boolean isLocked() {
        return lockCount > 0;
    }

    /**
     * False means the action only became pending; it runs on the unlock that brings the count back
     * to zero.
     */
    public final synchronized boolean tryExecute() {
        if (lockCount == 0) {
            executeNow();
            return true;
        }
        pending = true;
        return false;
    }

    public final synchronized boolean isPending() {
        return pending;
    }

    public final synchronized void lock() {
        lockCount++;
        if (lockCount == 1) {
            fireLockChanged(true);
        }
    }

    public final synchronized boolean unlock() {
        // A nested unlock, for example count 2 to 1, returns false without running the action or
        // notifying anyone.
        if (!releaseOne()) {
            return false;
        }
        if (isPending()) {
            executeNow();
        }
        fireLockChanged(false);
        return true;
    }

    protected void run() {
        if (action != null) {
            action.run();
        }
    }

    private void fireLockChanged(boolean locked) {
        if (listeners == null) {
            return;
        }
        // Iterating a copy lets cleared references be removed from the live list without
        // disturbing the iterator.
        List old = new ArrayList(listeners);
        for (Iterator iter = old.iterator(); iter.hasNext();) {
            WeakReference ref = (WeakReference) iter.next();
            SelectionListener5 l = (SelectionListener5) ref
                    .get();
            if (l == null) {
                listeners.remove(ref);
            } else {
                l.onItemChanged(this, locked);
            }
        }

    }

    private boolean releaseOne() {
        if (lockCount == 0) {
            Checks.logError("Lock too much opened!");
            return true;
        }
        lockCount--;
        return lockCount <= 0;
    }

    private void executeNow() {
        // The action is locked while it runs, so a tryExecute call made from inside run only marks
        // itself pending, and run is repeated then.
        lock();
        try {
            do {
                pending = false;
                run();
            } while (pending);
        } finally {
            // releaseOne rather than unlock, so ending the run neither starts another run nor
            // notifies listeners.
            releaseOne();
            pending = false;
        }
    }
}
