/*
 * Supplies the five AWT colors, from background to selection, that a color scheme provides.
 */
package norterex;

import java.awt.Color;

public interface ColorScheme2 {
  Color background();

  Color foreground();

  Color accent();

  Color border();

  Color selection();
}
