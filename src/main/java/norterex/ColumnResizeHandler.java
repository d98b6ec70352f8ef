/*
 * Mouse listener for a table header that resizes columns by dragging near a cell border and
 * reorders them by dragging a cell body. A press decides the mode by storing either a resizing or
 * a dragged column on the header, together with the dragOffset anchor. Drags then read that column
 * back and update widths or order. A release ends both modes. Column direction is mirrored
 * throughout for right-to-left headers.
 */
package norterex;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.MouseInputListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A listener that is attached to the table header to handle the
 * following:
 * <ul>
 * <li>resizing columns
 * <li>moving (reordering) columns
 * </ul>
 */
 public class ColumnResizeHandler implements MouseInputListener {
	 /**
	  * Anchor x-coordinate set on press and shifted during drags. Subtracting it from the mouse x
	  * gives the new width or the drag distance.
	  */
	 private int dragOffset;
	 final HeaderOwner owner;

	public ColumnResizeHandler(HeaderOwner owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Refuses null, columns marked not resizable, resizing disabled on the header, and the last
	 * view column while the table auto-resizes, since that column has no right neighbour to give
	 * or take width.
	 */
	private boolean canResize(TableColumn column) {
        if (column == null) {
        	return false;
        }

	    return !((owner.header.getTable().getAutoResizeMode() != JTable.AUTO_RESIZE_OFF) &&
		    ((TableSelections.viewColumnIndex(owner.header.getTable(), column.getModelIndex())+1 ==
			    owner.header.getTable().getColumnModel().getColumnCount())))
		    && (column != null) &&
		    owner.header.getResizingAllowed() &&
		    column.getResizable();
    }

	private TableColumn getColumnAt(Point p) {
		return findColumn(p, owner.header.columnAtPoint(p));
    }

	/**
	 * Returns the column whose border lies near p, or null when p is inside the cell away from its
	 * edges.
	 */
	private TableColumn findColumn(Point p, int index) {
		if (index == -1) {
			return null;
		}

		Rectangle r = owner.header.getHeaderRect(index);
		// Shrinking by 3 px per side leaves a 3 px grab zone at each edge. Example: a cell at
		// x=100, width 50, becomes x=103, width 44, so only x in 100..102 or 147..149 count as
		// border hits.
		r.grow(-3, 0);

		if (r.contains(p)) {
			return null;
		}

		// Picks the column that owns the border. In the example the midpoint is 125, so with
		// left-to-right order x=101 gives index-1 (the previous column's right border) and x=148
		// gives index.
		int midPoint = r.x + r.width/2;
		int columnIndex;

		if (owner.header.getComponentOrientation().isLeftToRight()) {
			columnIndex = (p.x < midPoint) ? index-1 : index;
		}
		else {
			columnIndex = (p.x < midPoint) ? index : index-1;
		}

		// The outer edge of the first column has no previous column to resize.
		if (columnIndex == -1) {
			return null;
		}

		return owner.header.getColumnModel().getColumn(columnIndex);
    }

	/**
	 * Clears any state left from an earlier gesture before choosing resize or reorder for this
	 * press.
	 */
	public void mousePressed(MouseEvent e) {
		owner.header.setDraggedColumn(null);
		owner.header.setResizingColumn(null);
		owner.header.setDraggedDistance(0);

		Point p = e.getPoint();

		// First find which header cell was hit
		TableColumnModel columnModel = owner.header.getColumnModel();
		int index = owner.header.columnAtPoint(p);

		if (index != -1) {
			// The last 3 pixels + 3 pixels of next column are for resizing
			TableColumn resizingColumn = findColumn(p, index);

			if(canResize(resizingColumn)) {
				owner.header.setResizingColumn(resizingColumn);

				if(owner.header.getComponentOrientation().isLeftToRight()) {
					// Makes mouseX - dragOffset equal the current width. Example: width 80 pressed
					// at x=200 gives offset 120, and dragging to 230 gives width 110.
					dragOffset = p.x - resizingColumn.getWidth();
				}
				else {
					// Mirrored anchor for right-to-left, used as dragOffset - mouseX in
					// mouseDragged.
					dragOffset = p.x + resizingColumn.getWidth();
				}
			}
			else if (owner.header.getReorderingAllowed()) {
				// Reordering uses the hit cell itself, not the border neighbour, and measures
				// distance from the press point.
				TableColumn hitColumn = columnModel.getColumn(index);
				owner.header.setDraggedColumn(hitColumn);
				dragOffset = p.x;
			}
		}
	}

	/**
	 * Shows the resize cursor only where a press would actually start a resize.
	 */
	public void mouseMoved(MouseEvent e) {
		if(canResize(getColumnAt(e.getPoint()))) {
			owner.header.setCursor(HeaderOwner.RESIZE_CURSOR);
		}
		else {
			owner.header.setCursor(null);
		}
	}

	public void mouseDragged(MouseEvent e) {
		int mouseX = e.getX();

		TableColumn resizingColumn = owner.header.getResizingColumn();
		TableColumn draggedColumn = owner.header.getDraggedColumn();

		boolean headerLeftToRight = owner.header.getComponentOrientation().isLeftToRight();

		if (resizingColumn != null) {
			int oldWidth = resizingColumn.getWidth();
			int newWidth;

			if(headerLeftToRight) {
				newWidth = mouseX - dragOffset;
			}
			else {
				newWidth = dragOffset - mouseX;
			}

			// A negative or tiny width is passed on to the column as is.
			resizingColumn.setWidth(newWidth);

			Container container;
			JTable table;

			// Scroll compensation only applies when the header sits in a viewport inside a
			// JScrollPane.
			if((owner.header.getParent() == null)
			    || ((container = owner.header.getParent().getParent()) == null)
			    || !(container instanceof JScrollPane)) {
				return;
			}

			// True only when both the scroll pane and the header are right-to-left. There the
			// table grows leftward, so its size and scroll position are adjusted by hand.
			if(!((container.getComponentOrientation().isLeftToRight())
			         || headerLeftToRight)) {
				if((table = owner.header.getTable()) != null) {
					JViewport viewport = ((JScrollPane)container).getViewport();
					int viewportWidth = viewport.getWidth();
					int diff = newWidth - oldWidth;
					int newHeaderWidth = table.getWidth() + diff;
					Dimension tableSize = table.getSize();

					//Resize a table
					tableSize.width += diff;
					table.setSize(tableSize);

					//Now scroll if we need to
					if(newHeaderWidth >= viewportWidth && table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF) {
						Point offset = viewport.getViewPosition();
						// Shifts the view by the width change, clamped to
						// 0..newHeaderWidth-viewportWidth. dragOffset moves by the same amount so
						// the next drag event measures from the scrolled position.
						offset.x = Math.max(0, Math.min(newHeaderWidth - viewportWidth, offset.x + diff));
						viewport.setViewPosition(offset);
						dragOffset += diff;
					}
				}
			}
		}
		else if (draggedColumn != null) {
			TableColumnModel cm = owner.header.getColumnModel();
			// Signed distance from the anchor; its sign picks which neighbour to test.
			int draggedDistance = mouseX - dragOffset;
			int direction = (draggedDistance < 0) ? -1 : 1;

			int columnIndex = HeaderOwner.getColumnIndex(owner, draggedColumn);
			int newColumnIndex = columnIndex + (headerLeftToRight ? direction : -direction);

			if(0 <= newColumnIndex && newColumnIndex < cm.getColumnCount()) {
				int width = cm.getColumn(newColumnIndex).getWidth();
				// Swaps once the drag passes half the neighbour's width. Example: neighbour width
				// 60 and distance 35 exceed 30, so the anchor moves 60 and the header shows -25
				// relative to the new slot.
				if(Math.abs(draggedDistance) > (width / 2)) {
					dragOffset += direction * width;
					owner.header.setDraggedDistance(draggedDistance - direction * width);
					cm.moveColumn(columnIndex, newColumnIndex);
					return;
				}
			}
			// Moving a column onto its own index keeps the order. With Swing's default column
			// model it still fires a column-moved event, so the header repaints at the new drag
			// distance.
			finishDrag(draggedDistance, columnIndex);
		}
	}

	/**
	 * A zero distance snaps the dragged column into its slot before both modes are cleared.
	 */
	public void mouseReleased(MouseEvent e) {
		finishDrag(0, HeaderOwner.getColumnIndex(owner, owner.header.getDraggedColumn()));
		owner.header.setResizingColumn(null);
		owner.header.setDraggedColumn(null);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	private void finishDrag(int draggedDistance, int sourceIndex) {
		owner.header.setDraggedDistance(draggedDistance);

		if (sourceIndex != -1) {
			owner.header.getColumnModel().moveColumn(sourceIndex, sourceIndex);
		}
	}
}
