/*
 * A page panel that wraps a UserInfoPanel around a GitUserConfig. Construction loads the Git
 * config and fills the panel from it, initialize copies the panel's fields back into the config,
 * and reset writes the config out to Git config.
 */
package norterex;

import javax.swing.JComponent;

final class ComponentPanel extends PanelBase {

    public ComponentPanel(int labelLength) {
        this(new UserInfoPanel(labelLength));
    }

    private ComponentPanel(UserInfoPanel panel) {
        super(panel.getTitle());
        this.panel = panel;
        this.component = panel.getComponent();
        // The config is loaded before loadFrom runs, so the panel starts with the stored values.
        config.loadFromGitConfig();
        panel.loadFrom(config);
    }

    public JComponent getComponent() {
        return component;
    }

    public void attach(SetupDialog dialog) throws FormException {
        // This only updates the config object; the write to Git config happens in reset.
        panel.saveTo(config);
    }

    public void reset() {
        config.saveToGitConfig();
    }

    @Override
    public void initialize(BasePagePanel panel) throws FormException {
        attach((SetupDialog)panel);
    }

    private final JComponent component;
    private final UserInfoPanel panel;

    // Local state
    private final GitUserConfig config = new GitUserConfig();
}
