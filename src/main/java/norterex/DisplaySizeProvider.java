/*
 * Declares a single method that supplies a display size as an AWT Dimension.
 */
package norterex;

import java.awt.Dimension;

public interface DisplaySizeProvider
{
	Dimension getDisplaySize();
}
