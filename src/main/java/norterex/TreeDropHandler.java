/*
 * Drop support for a tree. While a drag hovers, subclasses choose a drop target, which is
 * highlighted, and resting on one spot starts a timer that may expand the hovered node. A drop
 * reuses the highlighted target and accepts and completes the drop event at once. It then stores a
 * ScrollTask as pendingAction and starts the auto-scroll timer. Paths expanded during the hover go
 * into expandedPaths when the collapse property is set, and a drop removes the target and its
 * ancestors from that list.
 */
package norterex;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Timer;
import javax.swing.tree.TreePath;

abstract class TreeDropHandler extends HighlightOverlay {

    /**
     * True only when the system property is set to "true", ignoring case, as Boolean.getBoolean
     * reads it.
     */
    private static final boolean collapseOnDrop = Boolean.getBoolean("dnd.tree.collapse");

    final List expandedPaths = new LinkedList();
    private final Timer expandTimer;
    final Timer autoScrollTimer;
    protected final AutoscrollTree tree;
    Runnable pendingAction;
    private Point lastPoint;

    protected abstract TreePathSource computeDropTarget(Point point, DragPayload payload, int dropAction);

    protected abstract void performDrop(TreePath selectionForDrop, List payload, TreePath dragOriginPath, int selectedRow, int dropAction, Point dropPoint);

    protected TreeDropHandler(AutoscrollTree tree) {
        super(tree);
        this.tree = Checks.notNull(tree);

        new DropTarget(tree, DnDConstants.ACTION_MOVE, new TreeDropListener(this));

        // Fires once, 500 ms after the pointer last moved, since handleDragOver restarts it on
        // each move.
        expandTimer = new Timer(500, new ExpandTimerListener(this));
        expandTimer.setRepeats(false);

        // A repeating timer with a 150 ms delay, started by handleDrop.
        autoScrollTimer = new Timer(150, new CollapseTimerListener(this));
    }

    protected void repaintHighlight() {
    }

    protected void onDragFinished() {
    }

    void handleDragOver(DropTargetDragEvent e) {
        DragPayload payload = TreePathTransferable.unwrapDrop(e);
        if (payload == null) {
            e.rejectDrag();
            return;
        }

        int action = e.getDropAction();

        Point point = e.getLocation();
        Checks.notNull(point);
        TreePathSource nn = computeDropTarget(point, payload, action);
        setHighlight(nn);

        if (nn == null) {
            cancelHover();
            e.rejectDrag();
            return;
        }

        // Restarting only when the pointer moves means expansion happens only after the pointer
        // rests on one spot.
        if (!CompareUtils.areEqual(lastPoint, point)) {
            lastPoint = point;
            expandTimer.restart();
        }

        e.acceptDrag(action);
    }

    void handleDrop(DropTargetDropEvent e) {
        // The target comes from the last drag-over highlight, not from the drop location.
        TreePathSource nn = (TreePathSource)getHighlight();
        if (nn == null) {
            e.rejectDrop();
            return;
        }

        TreePath selectedPath = nn.getSelectedPath();
        int selectedRow = nn.getSelectedRow();

        setHighlight((Paintable)null);

        DragPayload dragPayload = TreePathTransferable.unwrap(e.getTransferable());
        // The drop is rejected unless the payload reports isDeliberateDrag() as true.
        if (dragPayload == null || !dragPayload.isDeliberateDrag()) {
            e.rejectDrop();
            return;
        }

        int dropAction = e.getDropAction();
        e.acceptDrop(dropAction);
        e.dropComplete(true);

        // The row bounds and the tree location are captured before anything changes and passed to
        // the ScrollTask.
        Point beforePoint = tree.getPathBounds(selectedPath).getLocation();
        Point beforeLocation = tree.getLocation();
        for (TreePath p = selectedPath; p != null; p = p.getParentPath()) {
            expandedPaths.remove(p);
        }
        int pointerX = e.getLocation().x;
        int pointerY = e.getLocation().y;
        pendingAction = new ScrollTask(
            this,
            selectedPath,
            pointerX,
            beforePoint,
            pointerY,
            beforeLocation,
            dragPayload,
            selectedRow,
            dropAction
        );

        // Setting the initial delay to the repeat delay makes the first tick come 150 ms after the
        // drop.
        autoScrollTimer.setInitialDelay(autoScrollTimer.getDelay());
        autoScrollTimer.start();
    }

    final void cancelHover() {
        lastPoint = null;
        expandTimer.stop();
    }

    final void expandHoveredNode() {
        TreePathSource nn = (TreePathSource)getHighlight();
        // Expands only when the target's row value is 0, the node is not a leaf and the node is
        // not yet expanded.
        if (nn == null || nn.getSelectedRow() != 0) {
            return;
        }

        TreePath selectedPath = nn.getSelectedPath();
        if (tree.getModel().isLeaf(selectedPath.getLastPathComponent())) {
            return;
        }
        if (tree.isExpanded(selectedPath)) {
            return;
        }

        setHighlight((Paintable)null);
        tree.expandPath(selectedPath);
        if (collapseOnDrop) {
            // Added at the front, so later expansions come first in the list.
            expandedPaths.add(0, selectedPath);
        }
        setHighlight(nn);
    }
}
