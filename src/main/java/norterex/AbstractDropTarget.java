/*
 * Base for drag-and-drop of dragged paths onto an AutoscrollTable, using move actions only. The
 * constructor registers drop targets on the table and, once the table has one, on its parent.
 * Drag-over events unwrap the payload, ask the subclass for a target at the pointer and keep it as
 * the highlight. A later drop reuses that highlighted target instead of searching again, then
 * hands the items to the subclass's performDrop.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.util.List;

abstract class AbstractDropTarget extends HighlightOverlay {

	private final AutoscrollTable component;

	protected abstract CompositeHandler findDropTarget(
			List draggedItems, Point location, AutoscrollTable table);

	protected abstract void performDrop(
			CompositeHandler target, List draggedItems);

	protected AbstractDropTarget(AutoscrollTable table) {
		super(table);

		component = Checks.notNull(table);
		table.setAutoscrollEnabled(true);

		DropTargetListener listener = new FileDropListener2(this);
		new DropTarget(table, DnDConstants.ACTION_MOVE, listener);

		attachDropTarget(table, listener);
	}

	void handleDragOver(DropTargetDragEvent event) {
		DragPayload data = TreePathTransferable
				.unwrapDrop(event);
		if (data == null) {
			event.rejectDrag();
			return;
		}

		CompositeHandler target = findDropTarget(data.getPaths(),
				getDropPoint(event), component);
		setHighlight(target);

		if (target != null) {
			event.acceptDrag(DnDConstants.ACTION_MOVE);
		} else {
			event.rejectDrag();
		}
	}

	void handleDrop(DropTargetDropEvent event) {
		// Uses the target found by the last drag-over, so a drop with no highlighted target is
		// refused.
		CompositeHandler target = (CompositeHandler) getHighlight();
		if (target == null) {
			event.rejectDrop();
			return;
		}

		// The highlight is cleared before the payload checks, so a refused drop also removes it.
		setHighlight(null);

		DragPayload data = TreePathTransferable.unwrap(event.getTransferable());
		if (data == null || !data.isDeliberateDrag()) {
			event.rejectDrop();
			return;
		}

		event.acceptDrop(DnDConstants.ACTION_MOVE);
		performDrop(target, data.getPaths());

		component.requestFocusInWindow();
		event.dropComplete(true);
	}

	private Point getDropPoint(DropTargetDragEvent event) {
		Point location = event.getLocation();
		Component current = event.getDropTargetContext().getComponent();
		// Events from the parent's drop target carry parent coordinates, so they are shifted into
		// the table's space before any row lookup.
		if (current != component) {
			UiUtils.convertPoint(location, current, component);
		}
		return location;
	}

	private static void attachDropTarget(
			AutoscrollTable table, DropTargetListener listener) {
		if (attachToParent(table, listener)) {
			return;
		}

		// The table might be added to a UI tree later.
		table.addHierarchyListener(new DropTargetRemover(table, listener));
	}

	static boolean attachToParent(
			AutoscrollTable table, DropTargetListener listener) {
		Container parent = table.getParent();
		if (parent == null) {
			return false;
		}

		// A second drop target on the parent catches drags over the parent's area outside the
		// table. The method returns false while the table has no parent yet.
		new DropTarget(parent, DnDConstants.ACTION_MOVE, listener);
		return true;
	}
}
