/*
 * A deferred task that asks the owning adapter to replace one keystroke with another in the menu
 * item's WHEN_IN_FOCUSED_WINDOW input map.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

class KeyBindingRunnable implements Runnable {

  final JMenuItem item;
  final KeyStroke primaryStroke;
  final KeyStroke secondaryStroke;
  final MenuItemActionAdapter owner;

  KeyBindingRunnable(MenuItemActionAdapter owner, JMenuItem item, KeyStroke oldStroke, KeyStroke newStroke) {
    this.owner = owner;
    this.item = item;
    // The constructor's oldStroke becomes primaryStroke and newStroke becomes secondaryStroke, and
    // replaceBinding receives them in that order.
    this.primaryStroke = oldStroke;
    this.secondaryStroke = newStroke;
  }

  @Override
  public void run() {
    owner.replaceBinding(item.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), primaryStroke, secondaryStroke);
  }
}
