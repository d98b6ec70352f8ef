package norterex;

import javax.swing.Icon;
import javax.swing.event.TreeModelEvent;

/**
 * Tree node for one selection's status: it shows a spinner while pending, then a failure, warning
 * or success badge once finish has been called.
 */
public final class StatusTreeNode extends GroupNode {

    /**
     * The result icons are built once and padded to the spinner's size, so the node keeps the same
     * icon size when the spinner is replaced.
     */
    private static final Icon cancelledIcon = createBadgedIcon(Icons2.getOutputFailureIcon());
    private static final Icon modifiedIcon  = createBadgedIcon(Icons2.getOutputWarningIcon());
    private static final Icon unchangedIcon = createBadgedIcon(Icons2.getOutputSuccessIcon());

    private final Selection selection;
    private       String    message;     // null if no message was set

    boolean cancelled;
    private boolean finished;

    private TreePathRepainter repainter;

    /**
     * Creates a new pending selection status node.
     *
     * @param selection the selection which updated this status node (not {@code null})
     */
    public StatusTreeNode(Selection selection) {
        super(LogCollector.create());
        this.selection = selection;
    }

    @Override
    public synchronized Icon getIcon() {
        // Each call returns the next spinner frame, so repeated repaints of a pending node animate
        // it.
        if (!finished) {
            return BusySpinner.nextIcon();
        }
        if (cancelled) {
            return cancelledIcon;
        }
        // A finished, uncancelled node shows the warning badge if its node info has entries, and
        // the success badge otherwise.
        return getNodeInfo().hasEntries() ? modifiedIcon : unchangedIcon;
    }

    @Override
    public synchronized String getLabel() {
        StringBuilder text = new StringBuilder();
        text.append(selection.getName());
        final String message = this.message;
        if (message != null) {
            text.append(": ");
            text.append(message);
        }
        return text.toString();
    }

    /////////////////////////////////////////////////////////////////////////
    // Methods to handle task completion
    /////////////////////////////////////////////////////////////////////////

    /**
     * Tells whether this node is still pending.
     *
     * @return {@code true} if this node was not finished yet, {@code false} otherwise.
     */
    public synchronized boolean isPending() {
        return !finished;
    }

    /**
     * Sets the status message and marks the task as cancelled.
     *
     * @param message The message shown after the node's name, or {@code null}.
     */
    public void setMessage(String message) {
        synchronized (this) {
            this.message = message;
            this.cancelled = true;
        }
    }

    /**
     * Finishes the work of this status node. After calling this method, the status
     * icon shows a success, failure or cancel indicator. This method must be called
     * only once.<br>
     * <p/>
     * Note that the node state changes before the call returns, but node updates
     * (icons, status messages) are scheduled on the EDT and may happen later.
     */
    public void finish(String statusMessage, boolean cancelled) {
        final TreePathRepainter repainter;
        synchronized (this) {
            // Fails on a second call, because finish may run only once.
            Checks.check(!finished);
            if (statusMessage != null) {
                this.message = statusMessage;
            }
            // The flag is OR-ed, so a cancel recorded earlier by setMessage survives a finish(...,
            // false).
            this.cancelled |= cancelled;

            this.finished = true;
            // The repainter is taken and cleared under the lock but used outside it, so start and
            // finish never both hold one.
            repainter = this.repainter;
            this.repainter = null;
        }
        if (repainter != null) {
            repainter.scheduleRepaint(null);
        }
        EdtUtil.runOnEdt(new RefreshRunnable2(this));
    }

    public void reload() {
        EdtUtil.runOnEdt(new DeferredTask(this));
    }

    /**
     * Registers for updates on the selection status render icon.
     */
    public void start() {
        EdtUtil.assertEdt();

        final AutoscrollTree tree;
        synchronized (this) {
            // Starting after finish does nothing, because the node already shows its final icon.
            if (finished) {
                return;
            }
            tree = getModel().getEventSupport();
            repainter = new TreePathRepainter(tree, null);
            repainter.scheduleRepaint(getTreePath());
        }
    }

    /**
     * Must run on the EDT. A ClearableEntryList parent also refreshes its state, so it reflects
     * this node's change.
     */
    final void fireNodeChanged() {
        EdtUtil.assertEdt();

        TreeModelBase models = getModel();
        models.fireTreeNodesChanged(new TreeModelEvent(models.getEventSupport(), getTreePath()));
        SimpleTreeNode parent = getParent();
        if (parent instanceof ClearableEntryList) {
            ((ClearableEntryList)parent).refreshState();
        }
    }

    private static Icon createBadgedIcon(Icon icon) {
        // Measure the pending icon (BusySpinner) to place the static icon in the center.
        Icon spinner = BusySpinner.getPlaceholderIcon();
        int width  = spinner.getIconWidth();
        int height = spinner.getIconHeight();
        IconImage image = new IconImage(width, height);
        IconSettings layer = image.addLayer();
        layer.setIcon(icon);
        // Offsets of half the size difference center the icon; for example, a 16x16 spinner and a
        // 10x12 icon give 3 and 2.
        layer.setLocation((width - icon.getIconWidth()) / 2, (height - icon.getIconHeight()) / 2);
        return image;
    }
}
