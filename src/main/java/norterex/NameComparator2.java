package norterex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Table column that renders each row value as a label with an icon and a text, and sorts the rows
 * by that text unless a subclass compares otherwise. The column serves as its own renderer.
 */
public abstract class NameComparator2 extends DefaultTableCellRenderer implements ColumnDescriptor {

	private final String name;
	private boolean selected;
	private boolean focused;

	/**
	 * Converts the given, non-null cell value to a text.
	 */
	protected abstract String toText(Object value);

	protected NameComparator2(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final TableCellRenderer getRenderer() {
		return this;
	}

	/**
	 * No value provider: the table's own cell widths are kept.
	 */
	public PositionMapper getValueProvider() {
		return null;
	}

	/**
	 * The descending flag is passed on, so ordering is up to compareValues.
	 */
	public int compare(Object object1, Object object2, boolean descending) {
		return compareValues(object1, object2, descending);
	}

	/**
	 * Values are compared by their display text; nulls sort last and the sign flips when
	 * descending.
	 */
	public int compareValues(Object object1, Object object2, boolean descending) {
		String text1 = object1 != null ? toText(object1) : null;
		String text2 = object2 != null ? toText(object2) : null;
		return CompareUtils.signedBy(CompareUtils.compareNullsLast(text1, text2), descending);
	}

	/**
	 * The icon shown in front of the text: the value's own icon when it provides one.
	 */
	protected Icon getIcon(Object value) {
		return value instanceof IconProvider ? ((IconProvider) value).getIcon() : null;
	}

	/**
	 * Measures a row with a prototype text; the renderer keeps it until the next cell is rendered.
	 */
	public int computeRowHeight() {
		setIcon(null);
		setText("Prototype");
		return getPreferredSize().height;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Stored before the hooks run, so isRowSelected describes the current row and isRowFocused
		// whether the table has the focus.
		this.selected = isSelected;
		this.focused = table.isFocusOwner();
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

	@Override
	protected void setValue(Object value) {
		setIcon(getIcon(value));
		setText(value != null ? toText(value) : null);
	}

	protected final boolean isRowSelected() {
		return selected;
	}

	protected final boolean isRowFocused() {
		return focused;
	}
}
