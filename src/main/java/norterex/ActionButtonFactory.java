/*
 * Static entry points that turn a CommandAction into Swing buttons and menu items. Every call
 * delegates to one shared ButtonFactory2, which is created as an ActionComponentFactory on first
 * use.
 */
package norterex;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;

public final class ActionButtonFactory {
  private static ButtonFactory2 getFactory() {
    if (factory==null) {
      factory = new ActionComponentFactory();
    }
    return factory;
  }

  public static JButton createButton(CommandAction action) {
    return getFactory().createButton(action);
  }

  public static AbstractButton createToggleButton(CommandAction action,
                                                  boolean showIcon, boolean showText) {
    return getFactory().createToggleButton(action, showIcon, showText);
  }

  public static AbstractButton createAbstractButton(CommandAction action) {
    // Despite the method name, the result comes from createCheckBox.
    return getFactory().createCheckBox(action);
  }

  public static JMenuItem createMenuItem(CommandAction action) {
    return getFactory().createMenuItem(action);
  }

  public static JMenuItem createPopupItem(CommandAction action) {
    // Popup items are built as check-box menu items.
    return getFactory().createCheckBoxMenuItem(action);
  }

  static private ButtonFactory2 factory;
}
