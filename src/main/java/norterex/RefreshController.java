/*
 * Starts diff computations and routes their results to the Swing event thread. Each invoke cancels
 * the running DiffComputation, records the three documents' versions and queues a new task on the
 * compare thread. Callbacks from any task other than the current one are dropped.
 */
package norterex;

import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

public final class RefreshController implements Callback4 {

    private final FieldGroup settings;
    private final EditState source;
    final RefreshJob worker;
    private final ResultListener progress;
    /**
     * Only this task's results are forwarded; it is replaced on each invoke and cleared by
     * cancelPending.
     */
    private DiffComputation currentTask;

    /**
     * Versions of the first, second and third fields, taken when the current task was queued.
     */
    long firstStamp;
    long secondStamp;
    long thirdStamp;

    public RefreshController(FieldGroup settings, ResultListener progress, Dismissible source, Runnable runnable) {
        this.settings = settings;
        this.source = source;
        this.worker = new RefreshJob(settings, source, runnable);
        this.progress = progress;
    }

    public synchronized void invoke() {
        cancelPending();

        // If any of the three settings is false, no task is queued and a StartTask is posted to
        // the event thread instead.
        boolean hasRequiredInputs = settings.isExpanded() && settings.isModal() && settings.isReadOnly();
        if (!hasRequiredInputs) {
            SwingUtilities.invokeLater(new StartTask(this));
            return;
        }

        boolean empty = source.isEmpty();
        RepositoryAccess access = source.getSelection().getFilter(empty);

        currentTask = new DiffComputation(
            this.settings,
            this.progress,
            this,
            access,
            source.isModified(),
            source.isValid()
        );

        firstStamp = settings.getFirstField().getVersion();
        secondStamp = settings.getSecondField().getVersion();
        thirdStamp = settings.getThirdField().getVersion();
        CompareThread.getInstance().enqueue(currentTask);
    }

    public synchronized void onLoaded(List alignedRight, List alignedLeft, List alignedBase, List rawBase, DiffComputation task) {
        // The identity check drops results from a task that was cancelled or replaced after it
        // produced them.
        if (currentTask != task) {
            return;
        }

        SwingUtilities.invokeLater(new DeferredUpdate(this, alignedRight, alignedLeft, alignedBase, rawBase));
    }

    public synchronized void onLoadedWithMaps(List alignedRight, List alignedLeft, List alignedBase, List rawBase, Map leftMapping, Map rightMapping, DiffComputation task) {
        if (currentTask != task) {
            return;
        }

        SwingUtilities.invokeLater(new ForwardingTask2(this, alignedRight, alignedLeft, alignedBase, rawBase, leftMapping, rightMapping));
    }

    private synchronized void cancelPending() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }
}
