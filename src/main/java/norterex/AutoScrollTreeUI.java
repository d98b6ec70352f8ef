package norterex;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * Tree UI that scrolls a whole range of rows into view, e.g. the descendants
 * of a node that has just been expanded.
 */
public final class AutoScrollTreeUI extends BasicTreeUI {

	private TreePath lastExpandedPath;

	public static ComponentUI createUI(final JComponent component) {
		return new AutoScrollTreeUI();
	}

	@Override
	protected void ensureRowsAreVisible(final int startRow, final int endRow) {
		// Out of range rows are ignored rather than raising an error.
		if (this.tree == null || startRow < 0 || endRow >= this.getRowCount(this.tree)) {
			return;
		}

		/* if only one row should be visible, reuse default behavior */
		if (startRow == endRow) {
			final TreePath path = this.getPathForRow(this.tree, startRow);
			final Rectangle bounds = this.getPathBounds(this.tree, path);
			if (bounds != null) {
				this.tree.scrollRectToVisible(bounds);
			}
			return;
		}

		final Rectangle rect = this.tree.getVisibleRect();
		Rectangle newRect = null;

		/* ensure a vertical range of rows to be visible */
		for (int i = startRow; i <= endRow; ++i) {
			final TreePath path = this.getPathForRow(this.tree, i);
			final Rectangle bounds = this.getPathBounds(this.tree, path);
			if (bounds != null) {
				if (newRect != null) {
					UiUtils.growToInclude(bounds, newRect);
				} else {
					newRect = bounds;
				}
			}
		}

		/* if the resulting range is bigger than the currently visible area, limit the range */
		if (newRect != null) {
			// The rectangle is clipped to the viewport size, so the first rows stay visible when
			// the range is too tall.
			newRect.width = Math.min(newRect.width, rect.width);
			newRect.height = Math.min(newRect.height, rect.height);
			this.tree.scrollRectToVisible(newRect);
		}
	}

	@Override
	protected void updateExpandedDescendants(final TreePath path) {
		super.updateExpandedDescendants(path);
		this.lastExpandedPath = path;
	}

	@Override
	protected void toggleExpandState(final TreePath path) {
		if (this.tree.isExpanded(path)) {
			this.tree.collapsePath(path);
			this.updateSize();
		} else {
			// Cleared first, so a non-null value after expandPath comes only from this expansion,
			// through updateExpandedDescendants.
			this.lastExpandedPath = null;

			final int row = this.getRowForPath(this.tree, path);
			this.tree.expandPath(path);
			this.updateSize();
			if (row < 0) {
				return;
			}

			if (this.tree.getScrollsOnExpand() && this.lastExpandedPath != null) {
				final int row2 = this.getRowForPath(this.tree, this.lastExpandedPath);
				if (row2 >= 0) {
					// Scrolls from the toggled row through the visible children of the path
					// expanded last.
					this.ensureRowsAreVisible(row, row2 + this.treeState.getVisibleChildCount(this.lastExpandedPath));
				} else {
					this.ensureRowsAreVisible(row, row + this.treeState.getVisibleChildCount(path));
				}
			} else {
				this.ensureRowsAreVisible(row, row);
			}
		}
	}

	@Override
	public void update(final Graphics g, final JComponent component) {
		// Stripes are painted only for opaque trees, under the normal painting.
		if (component.isOpaque()) {
			TreeStripes.paintStripes(g, (JTree) component);
		}
		this.paint(g, component);
	}

}
