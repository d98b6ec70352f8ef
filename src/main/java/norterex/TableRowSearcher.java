/*
 * Adds type-ahead search to a table. A lookup steps from the current row in the given direction
 * and wraps at both ends. A match selects that row and scrolls it into view with a 10-pixel
 * margin.
 */
package norterex;

import java.awt.Rectangle;

/**
 * A type ahead model that searches through a table using a table row matcher.
 *
 */
public final class TableRowSearcher extends TypeAheadHandler
{
	private final AutoscrollTable table;
	private final TableRowMatcher matcher;

	public static void install(AutoscrollTable component, TableRowMatcher m)
	{
		new TableRowSearcher(component, m);
	}

	private TableRowSearcher(AutoscrollTable t, TableRowMatcher m)
	{
		super(t);

		table = Checks.notNull(t);
		matcher = Checks.notNull(m);

		t.getModel().addTableModelListener(new TableChangeListener(this));
	}

	@Override
	protected int getCaretOffset() {
		// With no selected row, getSelectedRow gives -1, so the search starts from row 0.
		return Math.max(table.getSelectedRow(), 0);
	}

	@Override
	protected void setCaretOffset(int i)
	{
		table.getSelectionModel().setSelectionInterval(i, i);

		Rectangle r = table.getCellRect(i, 0, true);
		r.grow(10, 10);

		table.scrollRectToVisible(r);
	}

	@Override
	protected int lookup(String pattern, int from, int dir)
	{
		StringMatcher mat = matcher.createFilter(pattern);

		int count = matcher.getRowCount();

		// Starts one step past from and tests each row at most once. For example, with count 5,
		// from 4 and dir +1, rows 0 to 4 are tested and -1 is returned if none match; with count 0
		// the loop is skipped.
		int k = wrapIndex(from + dir, count);
		for (int i = 0; i < count; i++) {
			if (matcher.matchesRow(mat, k)) {
				return k;
			}

			k = wrapIndex(k + dir, count);
		}

		return -1;
	}

	private int wrapIndex(int i, int count)
	{
		// Wraps by jumping to the opposite end rather than by modulo: -1 becomes count - 1 and
		// count becomes 0.
		if (i < 0) {
			i = count - 1;
		} else if (i >= count) {
			i = 0;
		}

		return i;
	}
}
