/*
 * A panel that holds one JCheckBox with the given text; the checkbox's enabled state follows the
 * panel's, and it registers itself with a MnemonicAssigner.
 */
package norterex;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class DateOptions extends AbstractPanel {

  private final JCheckBox checkBox;

  public DateOptions(String fix) {
    checkBox = new JCheckBox(fix);
    // The listener sits on the button model, so setSelected calls reach it as well as user clicks.
    checkBox.getModel().addItemListener(new CheckBoxItemListener(this));
  }

  /**
   * There is no toolbar; always returns null.
   */
  public JComponent getToolbar() {
    return null;
  }

  public JComponent getComponent() {
    return checkBox;
  }

  @Override
  protected void onEnabledChanged() {
    checkBox.setEnabled(isEnabled());
  }

  public void addTo(MnemonicAssigner ex) {
    ex.addButton(checkBox);
  }

  public boolean isSelected() {
    return checkBox.isSelected();
  }

  public void setSelected(boolean selected) {
    checkBox.setSelected(selected);
  }
}
