/*
 * Base for right-aligned table columns whose cells are shown and sorted by a long that subclasses
 * extract through getNumericValue; the column serves as its own renderer.
 */
package norterex;

import javax.swing.table.TableCellRenderer;

public abstract class LongValueColumn extends CellRendererBase implements ColumnDescriptor {

	protected abstract long getNumericValue(Object value);

	private final String name;

	protected LongValueColumn(String name) {
		super(Alignment.RIGHT);

		Checks.notNull(name);

		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final TableCellRenderer getRenderer() {
		return this;
	}

	@Override
	protected final String textFor(Object value, int column) {
		// Null cells render as empty text and never reach getNumericValue; compare passes its
		// values straight through, null included.
		return value == null ? "" : formatNumericValue(value);
	}

	public final int compare(Object leftValue, Object rightValue, boolean inverted) {
		return CompareUtils.signedBy(compareLongs(getNumericValue(leftValue), getNumericValue(rightValue)), inverted);
	}

	public PositionMapper getValueProvider() {
		return null;
	}

	@Override
	public int computeRowHeight() {
		return 0;
	}

	protected String formatNumericValue(Object value) {
		return String.valueOf(getNumericValue(value));
	}

	private int compareLongs(long o1, long o2) {
		return CompareUtils.compareLongs(o1, o2);
	}
}
