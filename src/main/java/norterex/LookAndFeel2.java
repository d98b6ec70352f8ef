package norterex;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Metal based look and feel of the application. Its theme colors are reached through the static
 * Metal getters (getControl, getControlShadow, getMenuForeground, ...), which the borders and icons
 * painted in Metal colors call on this class. {@link #installDefaults(UIDefaults)} holds the
 * defaults that every look and feel of the application shares; the Windows look and feel installs
 * them as well.
 */
public class LookAndFeel2 extends MetalLookAndFeel {

  /**
   * Makes the theme the current Metal theme, so its colors and fonts are the ones installed.
   */
  public LookAndFeel2(MetalTheme theme) {
    setCurrentTheme(theme);
  }

  /**
   * Installs the shared defaults into the table, over any value a key already has: the tool tip
   * delegate that shows the accelerator of an action button after the tip text.
   */
  static void installDefaults(UIDefaults table) {
    table.putDefaults(new Object[] {
        // By name, so the delegate class is only loaded when the first tool tip is shown.
        "ToolTipUI", "norterex.SmartToolTipUI"
    });
  }

  @Override
  protected void initComponentDefaults(UIDefaults table) {
    super.initComponentDefaults(table);
    installDefaults(table);
  }
}
