/*
 * Holds the compare editor's options: three observable flags, an inner-line comparison style and a
 * nested GitContext of text settings, and saves and restores all of them through the SettingsStore
 * and SettingsReader visits. The boolean accessors report the flags directly: isModified gives
 * ignoreWhitespaces, isValid gives ignoreCaseChanges and isEmpty gives trimInnerLineChanges.
 * createPersister builds a ClassRegistry that knows the GitContext settings and this class, and
 * createController pairs a default instance with that registry in a CachedLoader.
 */
package norterex;

public final class CompareSettings3 implements EditState, PanelSettings {

    public static CachedLoader createController(CompareSettings3 defaultSettings) {
        return new CachedLoader(defaultSettings, createPersister());
    }

    public static SettingsMaps createPersister() {
        ClassRegistry registry = new ClassRegistry();
        registry.registerAll(GitContext.createSettings());
        // Stored settings are tied to this class under the name "CompareEditorSettings", so
        // renaming that key would stop older stored entries from being matched.
        registry.registerWithClass("CompareEditorSettings", CompareSettings3.class, new ProviderFactory());
        return registry;
    }

    private final ObservableFlag ignoreWhitespaces   = new ObservableFlag(false);
    private final ObservableFlag ignoreCaseChanges   = new ObservableFlag(false);
    /**
     * Only the trim flag starts as true, so a new instance ignores neither whitespace nor case but
     * does trim inner-line changes.
     */
    private final ObservableFlag trimInnerLineChanges = new ObservableFlag(true);

    private GitContext textSettings;
    private NameStyle innerLineComparisonType = NameStyle.ALPHANUMERIC;

    @Override
    public boolean isModified() {
        return ignoreWhitespaces.getValue();
    }

    @Override
    public boolean isValid() {
        return ignoreCaseChanges.getValue();
    }

    @Override
    public boolean isEmpty() {
        return trimInnerLineChanges.getValue();
    }

    @Override
    public NameStyle getSelection() {
        return innerLineComparisonType;
    }

    public GitContext getTextSettings() {
        // Created on first use, so callers and the save path never see null even before anything
        // was read.
        if (textSettings == null) {
            textSettings = new GitContext();
        }
        return textSettings;
    }

    public void setInnerLineComparisonType(NameStyle innerLineComparisonType) {
        this.innerLineComparisonType = innerLineComparisonType;
    }

    public ObservableFlag getIgnoreWhitespacesFlag() {
        return ignoreWhitespaces;
    }

    public ObservableFlag getIgnoreCaseChangesFlag() {
        return ignoreCaseChanges;
    }

    public ObservableFlag getTrimInnerLineChangesFlag() {
        return trimInnerLineChanges;
    }

    @Override
    public void visit(SettingsStore store) throws ToolException {
        // Goes through the getter so a GitContext is always written, even on an instance whose
        // text settings were never touched.
        store.setValue("textSettings", getTextSettings());
        store.setBoolean("ignoreWhitespaces", ignoreWhitespaces.getValue());
        store.setBoolean("ignoreCaseChanges", ignoreCaseChanges.getValue());
        store.setBoolean("trimInnerLineChanges", trimInnerLineChanges.getValue());
        NameStyle.saveTo(store, "innerLineComparisonType", innerLineComparisonType);
    }

    @Override
    public void visit(SettingsReader reader) throws ToolException {
        // A null default means a missing entry leaves textSettings null, which sends control to
        // the fallback at the end of this method.
        textSettings = (GitContext)reader.getValue("textSettings", (PanelSettings)null);
        // Each flag's current value is the default, so a key absent from the reader leaves that
        // flag unchanged instead of resetting it.
        ignoreWhitespaces.setValue(reader.getBoolean("ignoreWhitespaces", isModified()));
        ignoreCaseChanges.setValue(reader.getBoolean("ignoreCaseChanges", isValid()));
        trimInnerLineChanges.setValue(reader.getBoolean("trimInnerLineChanges", isEmpty()));
        innerLineComparisonType = NameStyle.readFrom(reader, "innerLineComparisonType",
                                                     innerLineComparisonType);

        // No separate text settings stored: read them from this node.
        if (textSettings == null) {
            textSettings = new GitContext();
            // The fresh GitContext reads its own keys from this same reader, at the level where
            // the flags above were read.
            textSettings.visit(reader);
        }
    }
}
