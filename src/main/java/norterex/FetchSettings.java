/*
 * Holds three fetch options (merge, commit and updateSubmodules), each true by default, and
 * persists them through the visit pair under keys of the same names. createDescriptor registers
 * the class under "FetchSettings" with its provider.
 */
package norterex;

public final class FetchSettings implements PanelSettings {
    public static SettingsMaps createDescriptor() {
        final ClassRegistry registry = new ClassRegistry();

        registry.registerWithClass("FetchSettings", FetchSettings.class,
                new FetchSettingsProvider());

        return registry;
    }

    private boolean merge = true;
    private boolean commit = true;
    private boolean updateSubmodules = true;

    public boolean isMerge() {
        return merge;
    }

    /**
     * Commit only takes effect with merge on: merge=false, commit=true gives false, while the
     * stored commit flag stays true.
     */
    public boolean isCommitEnabled() {
        return merge && commit;
    }

    public boolean isUpdateSubmodules() {
        return updateSubmodules;
    }

    /**
     * The raw commit value is kept even when merge is false; isCommitEnabled masks it on read.
     */
    public void setOptions(boolean merge, boolean commit, boolean updateSubmodules) {
        this.merge = merge;
        this.commit = commit;
        this.updateSubmodules = updateSubmodules;
    }

    @Override
    public void visit(SettingsStore settings) {
        settings.setBoolean("merge", merge);
        settings.setBoolean("commit", commit);
        settings.setBoolean("updateSubmodules", updateSubmodules);
    }

    @Override
    public void visit(SettingsReader settings) throws ToolException {
        // Each missing key falls back to the field's current value, so absent entries keep the
        // defaults.
        this.merge = settings.getBoolean("merge", merge);
        this.commit = settings.getBoolean("commit", commit);
        this.updateSubmodules = settings.getBoolean("updateSubmodules", updateSubmodules);
    }
}
