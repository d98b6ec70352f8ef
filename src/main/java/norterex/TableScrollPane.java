/*
 * Wraps an AutoscrollTable in a vertical scroll pane with the table header as column header. The
 * factories differ only in sizing: create and createWithRowHeader fix the preferred size,
 * createSized fixes a given size, and createWithSizeRange derives minimum and preferred sizes from
 * row counts and widths. The context menu comes from the table's popup provider when it has one.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class TableScrollPane extends VerticalScrollPane {
	public static TableScrollPane create(AutoscrollTable table) {
		return createWithRowHeader(table, null);
	}
	public static TableScrollPane createWithRowHeader(AutoscrollTable table,
			JComponent rowHeader) {
		TableScrollPane sp = new TableScrollPane(table);
		if (rowHeader != null)
			sp.setRowHeaderView(rowHeader);
		UiUtils.fixPreferredSize(sp);
		return sp;
	}
	public static TableScrollPane createBare(AutoscrollTable table) {
		return new TableScrollPane(table);
	}
	public static VerticalScrollPane createSized(AutoscrollTable table,
			Dimension size) {
		TableScrollPane sp = TableScrollPane.createBare(table);
		UiUtils.setFixedSize(sp, size);
		return sp;
	}
	public static JComponent createWithSizeRange(AutoscrollTable table,
			int minRows, int maxRows, int minWidth, int maxWidth) {
		Checks.notNull(table);
		// Both ranges must be ordered, or Checks.check fails before anything is built.
		Checks.check(minRows <= maxRows);
		Checks.check(minWidth <= maxWidth);
		TableScrollPane sp = new TableScrollPane(table);
		// reset preferred size of table and apply derived preferred size to
		// scroll pane
		table.setVisibleRowCount(minRows);
		// The order matters: each size is measured right after setting the table's visible row
		// count, so with minRows 5 and maxRows 20 the minimum is five rows tall at minWidth and
		// the preferred twenty rows at maxWidth, and the table keeps the count of 20.
		sp.setMinimumSize(sp.preferredSizeWithWidth(minWidth));
		table.setVisibleRowCount(maxRows);
		sp.setPreferredSize(sp.preferredSizeWithWidth(maxWidth));
		return sp;
	}
	protected TableScrollPane(AutoscrollTable table) {
		super((JComponent) Checks.notNull(table));

		setColumnHeaderView(table.getTableHeader());		
		// Keeps keyboard focus out of the column header.
		getColumnHeader().setFocusable(false);
	}
	@Override
	public JPopupMenu createContextMenu() {
		PopupMenuProvider popupMenu = getTable().getPopupProvider();
		// Without a table popup provider the base class builds the menu.
		if (popupMenu == null)
			return super.createContextMenu();
		return popupMenu.createPopupMenu();
	}	
	public AutoscrollTable getTable() {
		// Relies on the viewport view still being the table given to the constructor.
		return (AutoscrollTable) getViewport().getView();
	}
	public void setFixedWidth(int width) {
		UiUtils.setFixedSize(this, preferredSizeWithWidth(width));
	}
	
	/**
	 * Keeps the preferred height and replaces only the width.
	 */
	private Dimension preferredSizeWithWidth(int width) {
		Dimension size = getPreferredSize();
		size.width = width;
		return size;
	}
}
