/*
 * Wraps one checkbox, labelled by CompareStrings.getFocusNextChangeLabel, bound to
 * SmartEditSettings: readFrom loads it from isDone, writeTo stores it through
 * setFocusNextChangeAfterTakingChange, and createComponent places it in a FormLayout cell.
 */
package norterex;

import javax.swing.JComponent;

public final class CheckBoxPanel2 {

  private final DateOptions checkBox;

  {
    // Set in an instance initializer, so the checkbox exists before any method runs.
    checkBox = new DateOptions(CompareStrings.getFocusNextChangeLabel());
  }

  public void readFrom(SmartEditSettings settings) {
    checkBox.setSelected(settings.isDone());
  }

  public void writeTo(SmartEditSettings settings) {
    settings.setFocusNextChangeAfterTakingChange(checkBox.isSelected());
  }

  public JComponent createComponent() {
    FormLayout content = new FormLayout();
    content.getBottomGap();
    content.getLeftGap();
    content.add(checkBox.getComponent(), 0, 0);
    return content.getComponent();
  }

  public void addTo(MnemonicAssigner ex) {
    checkBox.addTo(ex);
  }
}
