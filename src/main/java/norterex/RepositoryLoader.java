package norterex;

import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Loads the changes of a two-sided model.
 *
 */
public final class RepositoryLoader implements Callback4, ListOperationHandler {
    /**
     * The repository to load.
     */
    private final DualTreeModel repository;

    /**
     * The project tree options.
     */
    private final EditState options;

    /**
     * The change list provider.
     */
    final DiffAligner provider;

    /**
     * The task that loads the changes.
     */
    private DiffComputer task;

    /**
     * The cancel token to signal cancelization.
     */
    private CancelFlag cancelToken;

    /**
     * Load the changes from the specified repository and options.
     *
     * @param projectTree the project tree
     * @param options     the project tree options
     * @param model       the compare options
     * @throws DefaultContainer if the loading of the changes failed
     */
    public static void load(final DualTreeModel projectTree, final EditState options, final Checkable2 model) throws DefaultContainer {
        // If either side is disabled, only an empty refresh is scheduled on the EDT, and no task
        // is created.
        if (!projectTree.isLeftEnabled() || !projectTree.isRightEnabled()) {
            EdtUtil.runOnEdt(new EmptyRefreshTask(projectTree));
            return;
        }
        final ResultHolder callback = new ResultHolder();
        final DiffComputer task = createTask(projectTree, options, callback, model);
        // Here the task is run directly, not queued on CompareThread as in execute(). Its result
        // is then handed to the EDT.
        task.execute();
        EdtUtil.runOnEdt(new RunnableWithArgs(projectTree, callback));
    }

    /**
     * Create a new loader for the specified panel and project options.
     *
     * @param panel       the panel to use for the scroll synchronizer
     * @param projectTree the repository to load
     * @param options     the project tree options
     */
    public RepositoryLoader(final MergePanel panel, final DualTreeModel projectTree, final EditState options) {
        this.repository = projectTree;
        this.options = options;
        this.provider = new DiffAligner(projectTree, panel.getScrollSync());
    }

    /**
     * Start the loading of the changes.
     */
    public synchronized void invoke() {
        // Any running task is cancelled and forgotten first. Its late results then fail the
        // identity check in handleWithMap.
        if (this.cancelToken != null) {
            this.cancelToken.cancel();
            this.task = null;
            this.cancelToken = null;
        }
        if (!this.repository.isLeftEnabled() || !this.repository.isRightEnabled()) {
            // this.task is null on this path, so any callback still in flight is ignored.
            SwingUtilities.invokeLater(new RefreshTask5(this));
            return;
        }
        this.cancelToken = new CancelFlag();
        this.task = createTask(this.repository, this.options, this, this.cancelToken);
        CompareThread.getInstance().enqueue(this.task);
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void handle(final List result, final DiffComputer caller) {
        handleWithMap(result, null, caller);
    }

    public synchronized void handleWithMap(final List result, final Map added, final DiffComputer caller) {
        // Only results from the current task are accepted; results from a replaced or cancelled
        // task are dropped.
        if (this.task != caller) {
            return;
        }
        // The UI is updated on the EDT, outside this lock.
        SwingUtilities.invokeLater(new ScheduledRefreshTask(this, caller, result, added));
    }

    /**
     * Create a new compare task.
     *
     * @param projectTree the repository to load
     * @param options     the project tree options
     * @param callback    the callback to report the loaded changes
     * @param repository  the compare options
     * @return the task
     */
    private static DiffComputer createTask(final DualTreeModel projectTree, final EditState options, final ListOperationHandler callback, final Checkable2 repository) {
        final boolean reverse = options.isModified();
        final boolean filterContent = options.isValid();
        final boolean hideUnchanged = options.isEmpty();
        // hideUnchanged both sets the flag and chooses the repository access.
        final RepositoryAccess selection = options.getSelection().getFilter(hideUnchanged);
        return new DiffComputer(callback, projectTree, reverse, filterContent, selection, repository);
    }
}
