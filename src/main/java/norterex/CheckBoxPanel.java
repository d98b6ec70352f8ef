/*
 * Wraps a ViewPanel in a button panel that adds a default checkbox. Pressing start first validates
 * the content. A FormException goes to the ViewModel and stops the start; otherwise the checkbox
 * state is passed to setBusy before the base start runs.
 */
package norterex;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

public final class CheckBoxPanel extends ButtonPanel {
  private final ViewModel reporter;
  private final ViewPanel content;
  private final JCheckBox checkBox;

  public CheckBoxPanel(ViewModel reporter, ViewPanel content) {
    this.reporter = Checks.notNull(reporter);
    this.content = Checks.notNull(content);
    checkBox = new JCheckBox(SettingsText.makeDefaultLabel());
    setTitle(SettingsText.settingsLabel());
    // The panel is disabled when it is built; its base class or caller must enable it later.
    setEnabled(false);
  }

  @Override
  protected void onShow() {
    super.onShow();
    content.refresh();
  }

  @Override
  protected JComponent createPanel() {
    MnemonicAssigner v = MnemonicAssigner.create();
    v.addButton(checkBox);
    content.setModel(v);
    v.flush();
    return content.getComponent();
  }

  @Override
  protected void markStarted() {
    boolean b = checkBox.isSelected();
    try {
      content.validate();
    } catch (FormException ex) {
      reporter.handle(ex);
      // Returning before super.markStarted means invalid content never starts and setBusy is never
      // called.
      return;
    }
    content.setBusy(b);
    super.markStarted();
  }

  @Override
  protected JButton createButton(ButtonBarBuilder c) {
    // The checkbox joins the button bar only when the content is valid at the moment the buttons
    // are built.
    if (content.isValid()) {
      c.addButton(checkBox, DialogOption.OTHER);
    }
    return super.createButton(c);
  }
}
