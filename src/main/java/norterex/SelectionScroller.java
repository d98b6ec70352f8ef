/*
 * Keeps a selected tree row at the same screen position while the tree changes. The constructor
 * records the selected path and its screen location; restore later moves the tree vertically so
 * the row returns to that spot. Create it before the change and call restore afterwards.
 */
package norterex;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

final class SelectionScroller {
	private final AutoscrollTree tree;
	private final TreePath selectedPath;
	private final Point selectedLocation;

	SelectionScroller(AutoscrollTree tree) {
		this.tree = tree;
		this.selectedPath = tree.getSelectionPath();
		if (selectedPath != null) {
			Rectangle pos = tree.getPathBounds(selectedPath);
			// A null bounds leaves selectedLocation null, and restore then does nothing.
			selectedLocation = pos != null ? pos.getLocation() : null;
			if (selectedLocation != null) {
				// Uses screen coordinates so the before and after values stay comparable even
				// though restore moves the tree itself.
				SwingUtilities.convertPointToScreen(selectedLocation, tree);
			}
		} else {
			selectedLocation = null;
		}
	}

	final void restore() {
		// do not restore if the selection changed
		if (selectedPath == null || selectedLocation == null || !selectedPath.equals(tree.getSelectionPath())) {
			return;
		}

		// determine the new location of the selected item
		Rectangle newPos = tree.getPathBounds(selectedPath);
		if (newPos == null) {
			return;
		}

		Point newLocation = newPos.getLocation();
		SwingUtilities.convertPointToScreen(newLocation, tree);

		// move the tree instead of scrolling the tree
		int diffY = newLocation.y - selectedLocation.y;
		if (diffY == 0) {
			return;
		}

		Point location = tree.getLocation();
		// Shifts the tree by the difference, capped at 0 so its top never moves below the origin.
		// For example, y=-40 with the row now 25 pixels lower gives -65.
		tree.setLocation(location.x, Math.min(0, location.y - diffY));
	}
}
