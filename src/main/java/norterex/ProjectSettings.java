/*
 * Groups a project's per-command settings sections, creates each section lazily, and serializes
 * them through the two visit methods under fixed keys. createDefaults builds a ClassRegistry that
 * holds this type, under its own name and factory, plus the registrations each section class
 * contributes.
 */
package norterex;

public class ProjectSettings implements PanelSettings {

	public static SettingsMaps createDefaults() {
		ClassRegistry registry = new ClassRegistry();
		registry.registerWithClass("ProjectRootBasedSettings", ProjectSettings.class,
			new ProjectSettingsFactory());
		registry.registerAll(CommitSettings.createXmlSettings());
		registry.registerAll(FetchSettings.createDescriptor());
		registry.registerAll(CherryPickSettings.createSettings());
		registry.registerAll(MergeSettings2.createSettings());
		registry.registerAll(PushSettings.createSettings());
		registry.registerAll(DateConverter.createSettings());
		return registry;
	}

	private CommitSettings commitSettings;
	private FetchSettings fetchSettings;
	private MergeSettings2 mergeSettings;
	private PushSettings pushSettings;
	private CherryPickSettings cherryPickSettings;
	private DateConverter rebaseSettings;

	public ProjectSettings() {
	}

	/**
	 * Each getter creates its section on the first call and returns that same instance afterwards.
	 */
	public CommitSettings getCommitSettings() {
		if (commitSettings == null)
			commitSettings = new CommitSettings();
		return commitSettings;
	}

	public FetchSettings getFetchSettings() {
		if (fetchSettings == null)
			fetchSettings = new FetchSettings();
		return fetchSettings;
	}

	public MergeSettings2 getMergeSettings() {
		if (mergeSettings == null)
			mergeSettings = new MergeSettings2();
		return mergeSettings;
	}

	public Toggleable getPushSettings() {
		if (pushSettings == null)
			pushSettings = new PushSettings();
		return pushSettings;
	}

	public ValueHolder getCherryPickSettings() {
		if (cherryPickSettings == null)
			cherryPickSettings = new CherryPickSettings();
		return cherryPickSettings;
	}

	public DateConverter getRebaseSettings() {
		if (rebaseSettings == null)
			rebaseSettings = new DateConverter();
		return rebaseSettings;
	}

	/**
	 * Writes the fields directly instead of going through the getters, so a section that was never
	 * requested and never loaded is stored as null.
	 */
	public void visit(SettingsStore store) throws ToolException {
		store.setValue("cherryPick", cherryPickSettings);
		store.setValue("commit", commitSettings);
		store.setValue("fetch", fetchSettings);
		store.setValue("merge", mergeSettings);
		store.setValue("push", pushSettings);
		store.setValue("rebase", rebaseSettings);
	}

	/**
	 * Each key matches the one used when storing. The current field goes in as the second argument
	 * and the result is cast back, so a value of another type under a key throws
	 * ClassCastException.
	 */
	public void visit(SettingsReader reader) throws ToolException {
		cherryPickSettings = (CherryPickSettings) reader.getValue("cherryPick", cherryPickSettings);
		commitSettings = (CommitSettings)reader.getValue("commit", commitSettings);
		fetchSettings = (FetchSettings)reader.getValue("fetch", fetchSettings);
		mergeSettings = (MergeSettings2)reader.getValue("merge", mergeSettings);
		pushSettings = (PushSettings)reader.getValue("push", pushSettings);
		rebaseSettings = (DateConverter) reader.getValue("rebase", rebaseSettings);
	}
}
