package norterex;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/**
 * One radio button of a button group as a panel. The button is the panel's toolbar; there is no
 * separate component. Every selection change of the button reaches the panel's listeners.
 */
public class RadioOption extends AbstractPanel {

  final JRadioButton button;

  public RadioOption(String label, ButtonGroup group) {
    button = new JRadioButton(label);
    group.add(button);
    // The listener sits on the button model, so setSelected calls are reported as well as clicks.
    button.getModel().addItemListener(new RadioButtonListener(this, label));
  }

  public JComponent getComponent() {
    return null;
  }

  public JComponent getToolbar() {
    return button;
  }

  public JRadioButton getButton() {
    return button;
  }

  @Override
  protected void onEnabledChanged() {
    button.setEnabled(isEnabled());
  }

  public void addTo(MnemonicAssigner assigner) {
    assigner.addButton(button);
  }

  public boolean isSelected() {
    return button.isSelected();
  }

  /**
   * Enables or disables all the given options.
   */
  public static void setAllEnabled(boolean enabled, RadioOption[] options) {
    for (int i = 0; i < options.length; i++) {
      options[i].setEnabled(enabled);
    }
  }

  /**
   * The first of the given options that is selected, or null when none is.
   */
  public static RadioOption findSelected(RadioOption[] options) {
    for (int i = 0; i < options.length; i++) {
      if (options[i].isSelected()) {
        return options[i];
      }
    }
    return null;
  }

  /**
   * Selects this button, which deselects the other buttons of its group.
   */
  public void select() {
    button.setSelected(true);
  }
}
