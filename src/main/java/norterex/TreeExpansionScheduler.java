package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

/**
 * Schedules rate-limited refreshes of a tree table and afterwards expands
 * the pending parent and directory nodes.
 */
public final class TreeExpansionScheduler {
    private static final TraceLogger LOG = ServiceLocator.find("q.treetable");   //NON-NLS

    private final TreeTablePanel view;
    private final CommitFilter childProvider;
    private final Timer refreshTimer;
    private final List listeners;
    private boolean refreshRequested;
    private boolean repaintRequested;
    boolean forceRequested;
    private long nextRefreshTime;
    private Object directoryToExpand;
    private Object parentToExpand;

    /**
     * Creates a new tree expansion scheduler.
     *
     * @param view          The tree view.
     * @param childProvider The selection manager.
     */
    public TreeExpansionScheduler(TreeTablePanel view, CommitFilter childProvider) {
        this.childProvider = childProvider;

        listeners = new ArrayList();

        this.view = Checks.notNull(view);
        // The delay is set on each scheduling; a non-repeating timer fires once per batch of
        // requests.
        refreshTimer = new Timer(0, new DisableFlagListener(this));
        refreshTimer.setRepeats(false);
    }

    /**
     * Requests that the tree should be updated. If an update is already scheduled, this call
     * will be a no-op.
     * <p>
     * The update is delayed by at least 500 ms, or longer if the rate limiting requires that
     * no updates occur in the near future.
     */
    public synchronized void requestRefresh() {
        refreshRequested = true;

        // While the timer is running, further requests merge into the pending refresh.
        scheduleRefresh();
    }

    /**
     * See {@link #requestRefresh()}, but will also make sure the table is repainted.
     */
    public synchronized void requestForcedRefresh() {
        // refreshRequested is left unchanged, so repaintRequested alone makes refresh repaint the
        // table when no refresh is due.
        repaintRequested = true;
        forceRequested = true;

        scheduleRefresh();
    }

    /**
     * Refreshes the tree immediately.
     */
    public void refreshNow() {
        // Skips the timer and rate limit, but nextRefreshTime is still updated afterwards.
        refresh(true);
    }

    /**
     * Notifies the listeners via {@link ModelListener#notifyChanged(TreeTablePanel)} that the
     * update has finished.
     */
    public void finishUpdate() {
        synchronized (this) {
            // Iterates over a copy so listeners may register or unregister during notification.
            for (Object o : new ArrayList(listeners)) {
                ModelListener listener = (ModelListener) o;
                listener.notifyChanged(view);
            }
        }

        // Runs after listeners are notified, on the EDT.
        EdtUtil.runOnEdt(new ResetFlagTask(this));
    }

    /**
     * Refreshes the view's tree children.
     *
     * @param force true if the refresh should be performed even if none was requested.
     */
    final void refresh(boolean force) {
        boolean refresh;
        boolean repaint;

        synchronized (this) {
            // Flags are read and cleared under the lock and the work is done outside it, so
            // requests made during a refresh schedule a new one.
            refresh = refreshRequested || force;
            repaint = repaintRequested;
            refreshRequested = false;
            repaintRequested = false;
        }

        if (refresh) {
            long startTime = System.currentTimeMillis();
            for (Object o : new ArrayList(listeners)) {
                ModelListener listener = (ModelListener) o;
                listener.notifyAdded(view);
            }
            // Runs between notifyAdded and notifyRemoved; expandPaths asserts the EDT, so a real
            // refresh must run there.
            expandPaths(view, view.getSelectedValue());
            for (Object o : new ArrayList(listeners)) {
                ModelListener listener = (ModelListener) o;
                listener.notifyRemoved(view);
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            synchronized (this) {
                // The next refresh waits ten times the last duration; e.g. 40 ms of work means 400
                // ms before the next one.
                nextRefreshTime = endTime + (long) Math.ceil(duration / 0.1);
            }
        } else if (repaint) {
            // A repaint happens only when no refresh was due, because a refresh already updates
            // the table.
            view.getTable().repaint();
        }
    }

    private synchronized void scheduleRefresh() {
        // the timer has been updated already
        if (refreshTimer.isRunning()) {
            return;
        }

        // We throttle refresh()s such that the time spent updating the tree is at most
        // 10% of the time we spend on the main thread. Furthermore, the refresh must be at
        // least 500ms apart.
        int delay = Math.max(500, (int) (nextRefreshTime - System.currentTimeMillis()));

        // E.g. 2000 ms left until nextRefreshTime gives 2000; a past time gives a negative value,
        // which is raised to 500.
        refreshTimer.setInitialDelay(delay);
        refreshTimer.start();
    }

    /**
     * Expands the current selection.
     *
     * @param table      The table view.
     * @param rootObject The latest selection.
     */
    private void expandPaths(TreeTablePanel table, Object rootObject) {
        EdtUtil.assertEdt();
        // The new root must be applied before looking nodes up, because the search runs on the
        // rebuilt tree.
        table.applyRootObject(rootObject, true, table.isRootVisible2());
        synchronized (this) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("parentToExpand=" + parentToExpand + " directoryToExpand=" + directoryToExpand);   //NON-NLS
            }

            if (parentToExpand != null) {
                ValueNode parent = DirectoryTreeSupport.findNodeByValue(table.getTree(), parentToExpand);
                if (LOG.isDebugEnabled() && parent == null) {
                    LOG.debug("Parent node not found.");   //NON-NLS
                }
                if (parent != null) {
                    table.getTree().expandPath(parent.getTreePath());
                    // The target is cleared only when its node is found, so a node not yet present
                    // is retried on a later refresh.
                    parentToExpand = null;
                }
            }

            // A directory is expanded only if childProvider yields children for it; otherwise it
            // stays pending.
            if (directoryToExpand != null && childProvider.filter(directoryToExpand).size() > 0) {
                ValueNode dir = DirectoryTreeSupport.findNodeByValue(table.getTree(), directoryToExpand);
                if (LOG.isDebugEnabled() && dir == null) {
                    LOG.debug("Directory node not found.");   //NON-NLS
                }
                if (dir != null) {
                    table.getTree().expandPath(dir.getTreePath());
                    directoryToExpand = null;
                }
            }
        }
    }
}
