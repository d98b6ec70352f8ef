/*
 * Applies a set of on/off display options to a Swing component in one call: background,
 * visibility, a type-specific menu, and the maximize, hide or auto-hide, and close buttons.
 */
package norterex;

import javax.swing.JComponent;

public interface ComponentStyler
{
  void style( JComponent component,
                     boolean                      background,
                     boolean                      Visibility,
                     boolean                      showTypeSpecificMenu,
                     boolean                      showMaximizeButton,
                     boolean                      showHideAutoHideButton,
                     boolean                      showCloseButton);
}
