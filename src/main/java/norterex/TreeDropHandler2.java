/*
 * Tree drop handler that maps the pointer to a slot around a row: -1 before it, 0 onto it, 1 after
 * it. computeDropTarget finds the row under the pointer and picks its slot with dropSlot. It then
 * asks canDropOnRow, which consults the DropController and the tree model, and returns a line
 * marker for before or after or a bounds highlight for on. Drop, highlight repaint and drag end
 * are handed to the DropController. Nothing is installed unless JavaVersion.isJava16OrLater() is
 * true.
 */
package norterex;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Drop handler whose slot computation splits each row into a before, on and after band, and whose
 * drop, highlight and drag-finished work goes to a DropController.
 */
public final class TreeDropHandler2 extends TreeDropHandler {
	public static void install(AutoscrollTree tree, DropController target) {
		// When JavaVersion.isJava16OrLater() is false nothing is installed and the tree gets no drop
		// handling from this class.
		if (JavaVersion.isJava16OrLater())
			new TreeDropHandler2(tree, target);
	}

	private final DropController target;

	private TreeDropHandler2(AutoscrollTree theTree, DropController theTarget) {
		super(theTree);
		target = Checks.notNull(theTarget);
	}

	protected TreePathSource computeDropTarget(Point pt, DragPayload context, int operation) {
		TreePath path = findClosestPath(pt);
		if (path == null)
			return null;

		Rectangle bounds = tree.getPathBounds(path);
		boolean hasChildren = hasChildren(path);
		int underMouse = dropSlot(pt.y, bounds, hasChildren);

		// A pointer in the after band of an expanded parent is moved to the next row, its first
		// visible child, so the drop goes before that child instead of after the whole subtree.
		// The check asserts that the pointer, still above that row's middle, lands in its before
		// band.
		if (underMouse == 1 && hasChildren && tree.isExpanded(path)) {
			path = tree.getPathForRow(tree.getRowForPath(path) + 1);
			bounds = tree.getPathBounds(path);
			underMouse = dropSlot(pt.y, bounds, false);
			Checks.check(underMouse == -1);
		}
		if (underMouse == -1) {
			// canDropOnRow runs before the marker is built because canDropAt may widen bounds.x
			// and bounds.width, and the marker uses the widened rectangle; this one sits one pixel
			// above the row's top edge.
			if (canDropOnRow(path, context, underMouse, bounds))
				return TreeContextEvent.create(bounds.x, bounds.y - 1, bounds.width, path, underMouse, tree);
		} else if (underMouse == 1) {
			// The after marker lies on the row's last pixel line, bounds.y + bounds.height - 1.
			if (canDropOnRow(path, context, underMouse, bounds))
				return TreeContextEvent.create(bounds.x, bounds.y + bounds.height - 1, bounds.width, path, underMouse, tree);
		} else if (canDropOnRow(path, context, underMouse, bounds)) {
			return new TreePathBounds(path, tree);
		}

		return null;
	}

	protected void performDrop(TreePath source, List sources, TreePath destination, int operation, int slot, Point pt) {
		target.drop(source, sources, destination, operation);
	}

	protected void repaintHighlight() {
		target.enableDrag();
	}

	protected void onDragFinished() {
		target.disableDrag();
	}

	//
	// Implementation
	//

	private TreePath findClosestPath(Point pt) {
		// Returns null unless the point is vertically within the closest row. In a before or after
		// band, the neighbouring row's bounds take part in a growToInclude call before the
		// horizontal test.
		TreePath path = tree.getClosestPathForLocation(pt.x, pt.y);
		if (path == null)
			return null;

		Rectangle bounds = tree.getPathBounds(path);
		if (bounds == null)
			return null;
		if (!MathUtil2.inRange(bounds.y, pt.y, bounds.y + bounds.height))
			return null;

		boolean hasChildren = hasChildren(path);
		int delta = dropSlot(pt.y, bounds, hasChildren);
		if (delta != 0) {
			int row = tree.getRowForPath(path) + delta;

			Rectangle neighbourPos = tree.getRowBounds(row);
			if (neighbourPos != null)
				UiUtils.growToInclude(neighbourPos, bounds);
		}

		if (!MathUtil2.inRange(bounds.x, pt.x, bounds.x + bounds.width))
			return null;
		return path;
	}

	/**
	 * With children and height 18, topY is y+6 and botY is y+12, so the top third gives -1, the
	 * bottom third 1 and the rest 0.
	 */
	private int dropSlot(int y, Rectangle bounds, boolean hasChildren) {
		int topY;
		int botY;
		Checks.notNull(bounds);
		if (hasChildren) {
			topY = bounds.y + bounds.height / 3;
			botY = bounds.y + bounds.height - bounds.height / 3;
		} else {
			topY = bounds.y + bounds.height / 2;
			// For a leaf of height 18, topY is y+9 and botY is y+8, so every y is below or above
			// and a leaf never yields slot 0.
			botY = topY - 1;
		}
		if (y < topY)
			return -1;
		if (y > botY)
			return 1;
		return 0;
	}

	private boolean hasChildren(TreePath path) {
		if (path == null)
			return false;
		int children = tree.getModel().getChildCount(path.getLastPathComponent());
		return children > 0;
	}

	/**
	 * True when source equals destination or lies beneath it, per TreePath.isDescendant, so a drag
	 * cannot be dropped onto itself or its own subtree.
	 */
	private boolean isDescendantPath(TreePath source, TreePath destination) {
		return destination.isDescendant(source);
	}

	private boolean canDropOnRow(TreePath source, DragPayload context, int slotOffset, Rectangle bounds) {
		Checks.notNull(source);
		Checks.notNull(context);
		Checks.check(MathUtil2.inRange(-1, slotOffset, 1));

		// For the on and after slots, a row the controller accepts is refused outright.
		if (slotOffset >= 0) {
			if (target.accept(source))
				return false;
		}

		TreePath single = context.getTreePath();
		if (single != null)
			return canDropOnPath(source, single, slotOffset, bounds);

		List paths = context.getPaths();
		if (paths != null)
			return canDropOnList(source, paths, slotOffset, bounds);

		return false;
	}

	private boolean canDropOnPath(TreePath source, TreePath dest, int slotOffset, Rectangle bounds) {
		Checks.notNull(source);
		Checks.notNull(dest);
		Checks.check(MathUtil2.inRange(-1, slotOffset, 1));

		if (isDescendantPath(source, dest)) // would create loop
			return false;

		if (!canDropAt(source, slotOffset, dest.getLastPathComponent(), bounds))
			return false;

		return target.canDrop(source, dest, slotOffset);
	}

	private boolean canDropOnList(TreePath source, List paths, int slotOffset, Rectangle bounds) {
		Checks.notNull(source);
		Checks.check(paths != null && paths.size() > 0);
		Checks.check(MathUtil2.inRange(-1, slotOffset, 1));

		return canDropAt(source, slotOffset, null, bounds);
	}

	private boolean canDropAt(TreePath source, int slotOffs, Object skipNode, Rectangle bounds) {
		TreePath destParent = source.getParentPath();
		// A row with no parent path, the tree root, takes no drop in any slot.
		if (destParent == null)
			return false;
		Object destNode = source.getLastPathComponent();

		TreeModel model = tree.getModel();
		if (slotOffs == 0) {
			int getNewParent = model.getChildCount(destNode);
			// Holds when called from computeDropTarget, because dropSlot only returns 0 for rows
			// with children.
			Checks.checkWithMessage(getNewParent > 0, "can't drop *at* a leaf");

			Object child = model.getChild(destNode, getNewParent - 1);

			// If the controller accepts the last child, the one before it is compared instead, or
			// null if there is none. A drop onto the row is refused when that child is the dragged
			// node, since the node would stay in place.
			if (target.accept(source.pathByAddingChild(child))) {
				if (getNewParent > 1)
					child = model.getChild(destNode, getNewParent - 2);
				else
					child = null;
			}

			return child != skipNode;
		}

		Object newParentNode = destParent.getLastPathComponent();
		int target = model.getIndexOfChild(newParentNode, destNode);
		// For example, a row at index 2 with slot -1 looks at sibling 1; if that sibling is the
		// dragged node the move changes nothing and is refused, while an index outside the child
		// range allows the drop.
		target += slotOffs;

		int children = model.getChildCount(newParentNode);
		if (!MathUtil2.inRange(0, target, children - 1))
			return true;

		Object child = model.getChild(newParentNode, target);
		if (child == skipNode)
			return false;

		TreePath nb = destParent.pathByAddingChild(child);
		TreePath getNeighbourPath = nb;
		// When that sibling is also the adjacent visible row, the caller's bounds are widened
		// horizontally to cover both rows, and computeDropTarget draws its marker with them.
		if (getNeighbourPath.equals(tree.getPathForRow(tree.getRowForPath(source) + slotOffs))) {
			Rectangle neighbourPos = tree.getPathBounds(nb);

			if (neighbourPos != null) {
				int x = Math.min(bounds.x, neighbourPos.x);
				int x2 = Math.max(bounds.x + bounds.width, neighbourPos.x + neighbourPos.width);
				bounds.x = x;
				bounds.width = x2 - x;
			}
		}

		return true;
	}
}
