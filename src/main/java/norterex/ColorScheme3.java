package norterex;

import java.awt.Color;

/**
 * Colors a renderer reads for text, background and selection.
 */
public interface ColorScheme3 {
  Color getTextColor();

  Color getBackgroundColor();

  Color getSelectionColor();
}
