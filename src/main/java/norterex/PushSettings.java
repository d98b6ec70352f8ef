/*
 * Keeps a single push-current-branch flag, true by default and exposed as the enabled toggle. The
 * flag is stored under "pushCurrentBranch" and read back with the current value as the default.
 * createSettings registers the class under the name "PushSettings" with a default node factory.
 */
package norterex;

public class PushSettings implements PanelSettings, Toggleable {

    public static SettingsMaps createSettings() {
        ClassRegistry registry = new ClassRegistry();
        registry.registerWithClass("PushSettings", PushSettings.class,
                new DefaultNodeFactory());
        return registry;
    }

    private boolean pushCurrentBranch = true;

    public boolean isEnabled() {
        return this.pushCurrentBranch;
    }

    public void setEnabled(boolean pushCurrentBranch) {
        this.pushCurrentBranch = pushCurrentBranch;
    }

    public void visit(SettingsStore store) {
        store.setBoolean("pushCurrentBranch", this.pushCurrentBranch);
    }

    public void visit(SettingsReader settings) throws ToolException {
        this.pushCurrentBranch = settings.getBoolean("pushCurrentBranch",
                this.pushCurrentBranch);
    }

}
