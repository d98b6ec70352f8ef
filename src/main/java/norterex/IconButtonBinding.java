package norterex;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Keeps a plain button in step with its action: besides enabled state, text, selection and
 * tooltip, the action's small icon is shown on the button.
 */
final class IconButtonBinding extends ButtonActionAdapter {

  IconButtonBinding(JButton button) {
    super(button);
  }

  @Override
  public void updateFromAction(AbstractAction action) {
    super.updateFromAction(action);
    getButton().setIcon(ActionProperties.getSmallIcon(action));
    getButton().setToolTipText(ActionProperties.getShortDescription(action));
  }

  /**
   * "SmallIcon" goes straight to the button's icon; every other property is handled by the base
   * class.
   */
  @Override
  protected void setProperty(String name, Object oldValue, Object newValue) {
    if (name.equals("SmallIcon")) {
      getButton().setIcon((Icon) newValue);
    } else {
      super.setProperty(name, oldValue, newValue);
    }
  }
}
