package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * List of char rows, added in index order.
 */
public final class CharRows implements Pool
{
	/**
	 * Holds all char rows by index.
	 */
	private final List rows;

	/**
	 * Create an empty rows list.
	 */
	public CharRows()
	{
		rows = new ArrayList();
	}

	public void addRow(int index, int length)
	{
		// Rows must be added in order, and each index must equal the current row count.
		Checks.check(index == rows.size());

		// The row is filled with zero chars.
		char[] data = new char[length];
		rows.add(data);
	}

	public char[] getRow(int index)
	{
		return (char[])rows.get(index);
	}
}
