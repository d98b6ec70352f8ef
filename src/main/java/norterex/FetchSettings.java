/*
 * Persistable fetch options: merge, commit after merging, and update submodules, all true by
 * default. createDescriptor registers the class under the name "FetchSettings" with a default
 * creator, so stored settings can be restored into new instances.
 */
package norterex;

public final class FetchSettings implements Persistable {
    public static SettingsMaps createDescriptor() {
        final ClassRegistry registry = new ClassRegistry();

        registry.registerWithClass("FetchSettings", FetchSettings.class,
                new DefaultSettingsCreator());

        return registry;
    }

    private boolean merge = true;
    private boolean commit = true;
    private boolean updateSubmodules = true;

    public boolean isMerge() {
        return merge;
    }

    /**
     * Commit only applies together with merge: this returns false whenever merge is off, even if
     * commit is stored as true.
     */
    public boolean isCommitEnabled() {
        return merge && commit;
    }

    public boolean isUpdateSubmodules() {
        return updateSubmodules;
    }

    public void setOptions(boolean merge, boolean commit, boolean updateSubmodules) {
        this.merge = merge;
        this.commit = commit;
        this.updateSubmodules = updateSubmodules;
    }

    @Override
    public void writeSettings(SettingsStore settings) {
        settings.setBoolean("merge", merge);
        settings.setBoolean("commit", commit);
        settings.setBoolean("updateSubmodules", updateSubmodules);
    }

    /**
     * Each read falls back to the current field value, so a missing key keeps its existing value.
     */
    @Override
    public void readSettings(SettingsReader settings) throws ToolException {
        this.merge = settings.readBoolean("merge", merge);
        this.commit = settings.readBoolean("commit", commit);
        this.updateSubmodules = settings.readBoolean("updateSubmodules", updateSubmodules);
    }
}
