/*
 * Adapts a JMenuItem to an action. updateFromAction pushes the accelerator and tooltip into the
 * item through setProperty. Unless ActionChecks are disabled, it also logs warnings about missing
 * or badly formed tooltips. setProperty handles those two keys itself and passes all others to
 * ButtonActionAdapter. replaceBinding moves a doClick binding from one keystroke to another along
 * an InputMap parent chain.
 */
package norterex;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Connects a menu item to an action.
 *
 */
public class MenuItemActionAdapter extends ButtonActionAdapter
{
  MenuItemActionAdapter(JMenuItem menuItem)
  {
    super(menuItem);
  }

  /**
   * Gets the associated menu item.
   *
   * @return the menu item that has the associated action
   */
  public JMenuItem getMenuItem()
  {
    return (JMenuItem)getButton();
  }

  @Override
  public void updateFromAction(AbstractAction action)
  {
    super.updateFromAction(action);

    String  name = ActionProperties.getName(action);
    String shortDescription = ActionProperties.getShortDescription(action);

    setProperty(
      "AcceleratorKey", null, ActionProperties.getAcceleratorKey(action));
    setProperty(
      "ShortDescription", null, shortDescription);

    // Check if action has valid localized texts attached
    if (!ActionChecks.isDisabled())
    {
      // A tooltip equal to the name is reported first. Otherwise a null tooltip gets a
      // missing-tooltip warning, and other text without a trailing period gets a format warning.
      if (CompareUtils.areEqual((Object)name, (Object)shortDescription))
      {
        ActionLog.logger.warn("action '" + ActionChecks.getActionId(action) + "': same name and tooltip ('" + name + "')");
      }
      else if (shortDescription != "")
      {
        if (shortDescription == null)
          ActionLog.logger.warn("no tooltip specified for '" + ActionChecks.getActionId(action) + "' ('" +
                      name + "')");
        else if (!shortDescription.endsWith("."))
          ActionLog.logger.warn("tooltip for '" + ActionChecks.getActionId(action) + "' ('" + name +
                      "') does not end with period");
      }
    }
  }

  @Override
  protected void setProperty(String key, Object oldValue, Object newValue)
  {
    JMenuItem menuItem = getMenuItem();

    if (key.equals("AcceleratorKey"))
    {
      KeyStroke accelerator = (KeyStroke)newValue;
      menuItem.setAccelerator(accelerator);
      KeyStroke someConvertedFunctionalKey = KeyStrokes.toMenuKeyStroke(accelerator);
      // When the menu form of the accelerator is a different object, the binding change is
      // deferred to the event queue through KeyBindingRunnable.
      if (accelerator != someConvertedFunctionalKey) {
        SwingUtilities.invokeLater(
          new KeyBindingRunnable(this, menuItem, accelerator,
          someConvertedFunctionalKey));
      }
    }
    else if (key.equals("ShortDescription"))
    {
      menuItem.putClientProperty("ShortDescription", newValue);
    }
    else
    {
      super.setProperty(key, oldValue, newValue);
    }
  }

  /**
   * Tries the parent maps first, so a doClick binding found higher up is replaced there and the
   * child map stays untouched. Returns true once one replacement is made.
   */
  boolean replaceBinding(InputMap inputMap, KeyStroke oldB, KeyStroke newB) {
    InputMap parent = inputMap.getParent();
    if (parent != null) {
      if (replaceBinding(parent, oldB, newB))
        return true;
    }
    Object actionKey = inputMap.get(oldB);
    if ("doClick".equals(actionKey)) { // checks for both null and equals
      inputMap.remove(oldB);
      inputMap.put(newB, actionKey);
      return true;
    }
    return false;
  }
}
