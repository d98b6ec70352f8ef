/*
 * Holds the application's preference sections and maps them to and from an XML file. createMapping
 * builds the registry of element names and factories that load and save take as their mappings.
 * load converts a file into a store, and save turns this store back into a tree under
 * "Preferences". The two visit methods read and write the sections by key. Each section starts as
 * null, and its getter creates a default on first access, so a store that loaded nothing still
 * answers every getter.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

public final class SettingsStore2 implements PanelSettings {

	/**
	 * Logger under which load reports corrupt or missing files.
	 */
	private static final TraceLogger log = ServiceLocator.find("norterex.preferences");

	private RepoComponents actionSettings;
	private CompareTypePreference comparePreviewSettings;
	private DateTimeFormats dateFormat;
	private CompareSettings3 defaultViewSettings;
	private GitSettings gitSettings;
	private GithubSettings githubSettings;
	private TextSettings globalTextComponentSettings;
	private LicenseFormatter listSettings;
	private PathSettings pathSettings;
	/**
	 * This is the only section without a getter, so when it is absent from the file it stays null
	 * and is saved as null.
	 */
	private ScanOptions refreshSettings;
	private WindowState uiSettings;
	private UpdateAutoCheckSettings updateCheckSettings;

	public static SettingsStore2 load(File file, Set set, SettingsMaps mappings) {

		// This fallback is returned when reading fails, so callers always get a store, and its
		// getters then create defaults.
		SettingsStore2 store = new SettingsStore2();

	    try {
	        // The root element is expected to map to this class through its "Preferences"
	        // registration.
	        store = (SettingsStore2) XmlSerializer.convert(XmlSerializer.readFile(file), mappings, DescriptionXmlErrorHandler.getInstance());
	    } catch (ToolException e) {
	        // Corrupt content is recorded together with the file and the caller's set, while a
	        // missing file is only logged.
	        ErrorReports.recordCorruptFile(e, file, log, set);
	    } catch (AppException e) {
	        ErrorReports.recordCorruptFile(e, file, log, set);
	    } catch (FileNotFoundException e) {
	        ErrorReports.logFileNotFound(e, file, log);
	    }
	
	    return store;
	}

	/**
	 * Registers each settings class under its XML element name, together with the factory that
	 * creates it. The result is what load and save take as their mappings argument.
	 */
	public static SettingsMaps createMapping(PathConverter pathMapper) {

		ClassRegistry creator = new ClassRegistry();

		creator.registerAll(UpdateAutoCheckSettings.create());

		// The root element "Preferences" is created through DefaultFactory2 as this class.
		creator.registerWithClass("Preferences", SettingsStore2.class, new DefaultFactory2());

		creator.registerWithClass("ActionSettings", RepoComponents.class, new RepoComponentsFactory());
		creator.registerWithClass("CleanupSettings", RepackSettings.class, new RepackSettingsFactory());
		creator.registerWithClass("CommitSettings", StatusOptions.class, new StatusOptionsFactory());
		creator.registerWithClass("ComparePreviewSettings", CompareTypePreference.class, new CompareTypePreferenceFactory());
		creator.registerWithClass("GitSettings", GitSettings.class, new GitSettingsProvider());
		creator.registerWithClass("GithubSettings", GithubSettings.class, new GithubSettingsProvider());
		creator.registerWithClass("OpenSettings", EditorSettings.class, new EditorSettingsProvider());
		creator.registerWithClass("PathSettings", PathSettings.class, new PathSettingsFactory());
		creator.registerWithClass("RefreshSettings", ScanOptions.class, new ScanOptionsFactory());
		creator.registerWithClass("StashSettings", ApplyOptions.class, new ApplyOptionsFactory());
		creator.registerWithClass("UiSettings", WindowState.class, new WindowStateFactory());

		creator.registerWithClass("Bounds", WindowBounds.class, new SettingsProviderFactory());
		creator.registerWithClass("L", LicenseFormatter.class, new LicenseFormatterFactory());

		creator.registerAll(CompareSettings.createDescriptor());
		creator.registerAll(DefaultRegistry.createRegistry());
		creator.registerAll(TextSettings.createSettingsRoot());

		creator.registerAll(CompareSettings3.createPersister());
		creator.registerAll(ConflictSolverSettings.createSettings());
		creator.registerAll(DateTimeFormats.createSettings());
		creator.registerAll(DefaultRegistry.createRegistry());
		creator.registerAll(DirectoryOpener.createRegistry());
		creator.registerAll(DockingLayoutState.create());
		creator.registerAll(TableUiSettings.createConfig());

		// Adds the path converter to the registry, then registers "WindowBounds" as a default
		// name.
		SettingsHelper.storePathMapper(pathMapper, creator);
		creator.registerDefault("WindowBounds");

		return creator;
	}


	/**
	 * This constructor is package-private, so code outside the package gets stores from load,
	 * which also uses it for its fallback.
	 */
	SettingsStore2() {
	}
	
	/**
	 * A section missing from the file, or never read, stays null until it is first asked for. The
	 * getter then creates a default instance and keeps it, so later calls return the same object.
	 */
	public RepoComponents getActionSettings() {

		if (actionSettings == null) {
			actionSettings = new RepoComponents();
		}

		return actionSettings;
	}

	public DateTimeFormats getDateFormat() {

		if (dateFormat == null) {
			dateFormat = new DateTimeFormats();
		}
		
		return dateFormat;
	}

	public CompareSettings3 getDefaultViewSettings() {
		
		if (defaultViewSettings == null) {
			
			defaultViewSettings = new CompareSettings3();

		}

		return defaultViewSettings;

	}

	public GitSettings getGitSettings() {

		if (gitSettings == null) {
			gitSettings = new GitSettings();
		}

		return gitSettings;

	}

	public GithubSettings getGithubSettings() {

		if (githubSettings == null) {
			githubSettings = new GithubSettings();
		}

		return githubSettings;

	}

	public TextSettings getGlobalTextComponentSettings() {
		if (globalTextComponentSettings == null){
			globalTextComponentSettings = new TextSettings();
		}
		return globalTextComponentSettings;
	}

	public LicenseFormatter getListSettings() {
		if (listSettings == null) {
			listSettings = new LicenseFormatter();
		}

		return listSettings;
	}

	public PathSettings getPathSettings() {

		if (pathSettings == null) {
			pathSettings = new PathSettings();
		}

		return pathSettings;

	}

	public CompareTypePreference getComparePreviewSettings() {
		if (comparePreviewSettings == null){
			comparePreviewSettings = new CompareTypePreference();
		}
		return comparePreviewSettings;
	}
	
	public WindowState getUiSettings() {

		if (uiSettings == null) {
			uiSettings = new WindowState();
		}

		return uiSettings;
	}

	public UpdateAutoCheckSettings getUpdateCheckSettings() {

		if (updateCheckSettings == null) {
			updateCheckSettings = new UpdateAutoCheckSettings();
		}

		return updateCheckSettings;

	}

	/**
	 * Writes the whole tree under "Preferences" as UTF-8. A ToolException while building the
	 * tree goes to Checks.failWith instead of being thrown. IOException propagates.
	 */
	public void save(File file, SettingsMaps mapping) throws IOException {

		NoOpHooks.onStop();

		AppVersion version = AppVersion.getInstance();

		version.getSummary();

		try {
		    ValueHolder4 t2 = XmlSerializer.readTree(this, "Preferences", mapping);
		    XmlSerializer.writeFile(t2, file, "UTF-8");
		} catch (ToolException e) {
			Checks.failWith(e);
		}

	}

	/**
	 * Writes the raw fields, so sections that were never accessed are passed as null. Only "git"
	 * goes through its getter and is therefore always non-null. Keys must match those read in
	 * visit(SettingsReader).
	 */
	public void visit(SettingsStore writer) throws ToolException {

		writer.setValue("actions", actionSettings);
		writer.setValue("comparePreviewSettings", comparePreviewSettings);
		writer.setValue("dateFormat", dateFormat);
		writer.setValue("defaultViewSettings", defaultViewSettings);
		// Calling the getter here also stores the default GitSettings in the field when none was
		// loaded.
		writer.setValue("git", getGitSettings());
		writer.setValue("github", githubSettings);
		writer.setValue("globalTextComponentSettings", globalTextComponentSettings);
		writer.setValue("listx", listSettings);
		writer.setValue("pathSettings", pathSettings);
		writer.setValue("refreshSettings", refreshSettings);
		writer.setValue("uiSettings", uiSettings);
		writer.setValue("updateCheck", updateCheckSettings);
		
	}

	public void visit(SettingsReader reader) throws ToolException {

		// A key absent from the file yields null here, and the matching getter later replaces that
		// null with a default.
		actionSettings = (RepoComponents) reader.getValue("actions", (PanelSettings) null);
		comparePreviewSettings = (CompareTypePreference) reader.getValue("comparePreviewSettings", (PanelSettings) null);
		dateFormat = (DateTimeFormats) reader.getValue("dateFormat", (PanelSettings) null);
		defaultViewSettings = (CompareSettings3) reader.getValue("defaultViewSettings", (PanelSettings) null);
		gitSettings = (GitSettings) reader.getValue("git", (PanelSettings) null);
		githubSettings = (GithubSettings) reader.getValue("github", (PanelSettings) null);
		globalTextComponentSettings = (TextSettings) reader.getValue("globalTextComponentSettings", (PanelSettings) null);

		// Older files stored these settings under "l". When that entry is present, the active flag
		// of the current section is set from whether the old entry had an expiry date. For
		// example, an "l" entry with an expiry date and no "listx" entry yields a new
		// LicenseFormatter marked active. Since the writer stores only "listx", the old key
		// disappears on the next save.
		LicenseFormatter oldListSettings = (LicenseFormatter) reader.getValue("l", (PanelSettings) null);
		listSettings = (LicenseFormatter) reader.getValue("listx", (PanelSettings) null);
		if (oldListSettings != null) {
			if (listSettings == null) {
				listSettings = new LicenseFormatter();
			}
			listSettings.setActive(oldListSettings.getExpiryDate() != null);
		}

		pathSettings= (PathSettings) reader.getValue("pathSettings", (PanelSettings) null);
		refreshSettings = (ScanOptions) reader.getValue("refreshSettings", (PanelSettings) null);
		uiSettings = (WindowState) reader.getValue("uiSettings", (PanelSettings) null);
		updateCheckSettings = (UpdateAutoCheckSettings) reader.getValue("updateCheck", (PanelSettings) null);
		
	}

}
