/*
 * Contract for a form section that exposes its component, refreshes, validates by throwing
 * FormException, and can be marked busy.
 */
package norterex;

import javax.swing.JComponent;

public interface ViewPanel {
  void setModel(MnemonicAssigner mnemonicAssigner);

  JComponent getComponent();

  boolean isValid();

  void refresh();

  void validate() throws FormException;

  void setBusy(boolean b);
}
