/*
 * Row reordering for a table. The drop point maps to an insertion row between 0 and the model's
 * count, and the model decides whether the dragged items may go there. A drop then calls removeAt
 * with that row.
 */
package norterex;

import java.awt.Point;
import java.util.List;

public final class TableRowDropTarget extends AbstractDropTarget {

	private final ListOperations rowModel;

	public static void install(AutoscrollTable table, ListOperations model) {
		// No drop target is created when JavaVersion.isJava16OrLater() is false.
		if (JavaVersion.isJava16OrLater()) {
			new TableRowDropTarget(table, model);
		}
	}

	public TableRowDropTarget(AutoscrollTable table, ListOperations model) {
		super(table);

		Checks.check(!(table instanceof SelectionTable));

		rowModel = Checks.notNull(model);
	}

	@Override
	protected RowScreenLocation findDropTarget(
			List draggedItems, Point location, AutoscrollTable table) {
		int row = rowAt(location, table);
		if (!rowModel.canRemoveAt(draggedItems, row)) {
			return null;
		}

		return RowScreenLocation.ofRow(row, table);
	}

	protected void moveToRow(RowScreenLocation target, List draggedItems) {
		int row = target.getRow();
		rowModel.removeAt(draggedItems, row);
	}

	private int rowAt(Point point, AutoscrollTable table) {
		int rowHeight = table.getRowHeight();
		// For example, with rowHeight 20 and y 35, test is 1 and 35 exceeds 30, so the row is 2,
		// capped at count. With y 25 the row is 1.
		int test = Math.max(0, point.y / rowHeight);

		int count = rowModel.getCount();
		Checks.check(MathUtil2.inRange(0, count, table.getRowCount()));

		// the lower half of a row drops below it
		return Math.min(
				(point.y > test * rowHeight + rowHeight / 2) ? test + 1 : test,
				count);
	}

	@Override
	protected void performDrop(CompositeHandler handler, List list) {
		moveToRow((RowScreenLocation) handler, list);
	}
}
