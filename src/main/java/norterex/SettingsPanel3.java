/*
 * Settings page backed by an account panel model. The model loads from the owner during
 * construction and saves back to it when the page applies. initialize also saves, by casting its
 * dialog and delegating to apply.
 */
package norterex;

import javax.swing.JComponent;

final class SettingsPanel3 extends PanelBase {

  private final GithubAccountPanel settingsModel;
  private final GithubSettings owner;
  private final JComponent panel;

  public SettingsPanel3(GithubSettings owner, int githubTokenVersion,
      ParentWindow errorSource) {
    this(new GithubAccountPanel(githubTokenVersion, errorSource), owner);
  }

  private SettingsPanel3(GithubAccountPanel settingsModel, GithubSettings owner) {
    super(settingsModel.getTitle());
    this.settingsModel = settingsModel;
    this.owner = owner;
    // The component is fetched once, after the model is built, and getComponent returns it
    // unchanged.
    this.panel = settingsModel.getComponent();
    settingsModel.loadSettings(owner);
  }

  public JComponent getComponent() {
    return panel;
  }

  public void apply(SetupDialog dialog) throws FormException {
    settingsModel.saveSettings(owner);
  }

  @Override
  public void initialize(BasePagePanel dialog) throws FormException {
    // Throws ClassCastException when the dialog is not a SetupDialog.
    apply((SetupDialog) dialog);
  }
}
