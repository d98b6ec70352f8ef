package norterex;

/**
 * Adjusts the preferred width that a table computed for a cell of a column.
 */
public interface PositionMapper {
	/**
	 * @param proposal the width the table computed for the cell
	 * @param isHeader true for the header cell of the column
	 * @return the width to use instead
	 */
	int mapPosition(int proposal, boolean isHeader);
}
