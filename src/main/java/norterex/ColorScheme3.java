package norterex;

import java.awt.Color;

/**
 * Background colors a renderer reads for added, removed and modified lines.
 */
public interface ColorScheme3 {
  Color getAddedBackground();

  Color getRemovedBackground();

  Color getModifiedBackground();
}
