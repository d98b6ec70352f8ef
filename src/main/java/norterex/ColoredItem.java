/*
 * Extends the ColorScheme3 contract with a getter for a Color.
 */
package norterex;

import java.awt.Color;

public interface ColoredItem extends ColorScheme3
{
	Color getColor();
}
