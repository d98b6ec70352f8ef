package norterex;

/**
 * Base of editors that convert between a value and the text of an {@link EditableTextCell}. The
 * cell gets the given column count and alignment.
 */
public abstract class FieldEditorBase {

	private final EditableTextCell cell;

	protected FieldEditorBase(EditableTextCell cell, int columns, Alignment alignment) {
		Checks.notNull(cell);
		Checks.notNull(alignment);
		this.cell = cell;
		cell.setColumnCount(columns);
		alignment.applyToField(cell.getTextField());
	}

	/**
	 * Shows the given value in the cell.
	 */
	protected abstract void commitValue(Object value);

	/**
	 * @return the value the cell's text represents, or null for an empty cell
	 */
	protected abstract Object getValue() throws FormException;

	public final EditableTextCell getCell() {
		return cell;
	}

	public final EditableTextCell getComponent() {
		return cell;
	}
}
