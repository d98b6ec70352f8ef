package norterex;

import java.awt.Cursor;

/**
 * Controls the cursor.
 */
public interface CursorControl
{
	/**
	 * Sets the new cursor.
	 *
	 * @param cursor
	 * 		the new cursor.
	 */
	void setCursor(Cursor cursor);

	/**
	 * Resets the cursor.
	 */
	void resetCursor();
}
