/*
 * Supplies the Metal look and feel's focus color lazily, when the UI defaults table first looks it
 * up.
 */
package norterex;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

class LazyFocusColor implements UIDefaults.LazyValue {
  final LookAndFeel2 owner;

  LazyFocusColor(LookAndFeel2 lookAndFeel2) {
    owner = lookAndFeel2;
  }
  public Object createValue(UIDefaults table) {
    return MetalLookAndFeel.getFocusColor();
  }

}
