package norterex;

import com.miratra.norterex.ssh.CredentialStore;

/**
 * Single shared preferences dialog context, created lazily from the first request and reused for
 * later ones.
 */
final class AppContext extends ContextBase {
	private static AppContext instance;

	/**
	 * Must run on the event thread. Calling it while the dialog is showing hides it instead of
	 * opening a second one.
	 */
	public static void open(ParentWindow parent, OpenRequest request, boolean forceAuthorRefreshing) {
		EdtUtil.assertEdt();

		Checks.notNull(parent);
		Checks.notNull(request);

		// Credentials, cache store and task runner come only from the first request; later
		// requests reuse them.
		if (instance == null) {
			instance = new AppContext(
					request.getCredentials(),
					request.getCacheStore(),
					request.getTaskRunner());
		}

		// the dialog is already showing
		if (instance.displayerHolder.getDisplayer() != null) {
			instance.displayerHolder.hide();

			return;
		}

		instance.displayerHolder.setDisplayer(parent);
		instance.switchSource(
				request.getSource(),
				request.getItemSource(),
				request.getMenu(),
				request.getSettings(),
				request.getSettingsMaps());
		// Read by activateContext, which selects the Git group once and then clears the flag.
		instance.pendingRefresh = forceAuthorRefreshing;

		// The displayer is cleared even when the dialog is cancelled or throws, so the next call
		// opens the dialog again instead of hiding it. complete() runs only after confirmation.
		try {
			if (!Dialogs.isConfirmed(instance, parent)) {
				return;
			}
		} finally {
			instance.displayerHolder.setDisplayer(null);
		}

		request.complete();
	}

	private final DialogDisplayerHolder displayerHolder;
	private final ErrorDisplayHandler errorHandler;
	private final UndoStack undoStack;

	private final CleanUpSettings cleanUpSettings;
	private final ComponentItem gitGroup;
	private final GitExecutablePreferences remoteOptions;
	private final RemoteManager remoteManager;
	private final HistoryManager historyManager;
	private final GithubAccountPanel githubAccountPanel;
	private final UserInterfacePanelProvider uiPanelProvider;
	private final Owner2 owner;
	private final PreferencesPanel2 preferencesPanel;
	private final CommitPanel commitPanel;
	private final TreePanel treePanel;
	private final AppCommandPanel commandPanel;
	private final ToolPanel directoryTool;
	private final DiffOptionsPanel diffOptions;
	private final CommitDetailsPanel detailsPanel;

	private boolean pendingRefresh;
	private CachedLoader primaryState;
	private CachedLoader secondaryState;

	private AppContext(CredentialStore credentials,
	                   ReferenceCacheStore cacheStore,
	                   TaskRunner2 taskRunner) {
		displayerHolder = new DialogDisplayerHolder();
		undoStack = new UndoStack();

		setTitle("Preferences");

		errorHandler = new ErrorDisplayHandler(displayerHolder);

		final AppVersion appVersion = AppVersion.getInstance();

		final int defaultSize = 500;

		remoteOptions = new GitExecutablePreferences(taskRunner, displayerHolder);
		remoteManager = new RemoteManager(credentials, cacheStore, errorHandler, displayerHolder);
		cleanUpSettings = new CleanUpSettings();
		historyManager = new HistoryManager(defaultSize);
		githubAccountPanel = new GithubAccountPanel(defaultSize, displayerHolder);
		uiPanelProvider = new UserInterfacePanelProvider();
		owner = new Owner2(displayerHolder);
		preferencesPanel = new PreferencesPanel2("Built-in Text Editors");
		commitPanel = new CommitPanel();
		treePanel = new TreePanel(displayerHolder, errorHandler);
		commandPanel = new AppCommandPanel(appVersion.getName() + "'s" , displayerHolder, errorHandler, defaultSize);
		directoryTool = new ToolPanel(displayerHolder);
		diffOptions = new DiffOptionsPanel(displayerHolder, defaultSize, true);
		detailsPanel = new CommitDetailsPanel(appVersion.getName(), appVersion.isRelease());

		// Builds the tree: "Git" and "Tools" are plain header items, the UI panel provider is a
		// root group, and the details panel is a separate root.
		final ComponentItem userRootItem = createItem(null, "Git", null);

		gitGroup = createGroup(remoteOptions, userRootItem);
		createGroup(remoteManager, userRootItem);
		createGroup(historyManager, userRootItem);
		createGroup(githubAccountPanel, userRootItem);
		createGroup(cleanUpSettings, userRootItem);
		createGroup(commitPanel, userRootItem);

		final ComponentItem viewRootItem = createGroup(uiPanelProvider, null);

		createGroup(owner, viewRootItem);
		createGroup(preferencesPanel, viewRootItem);

		final ComponentItem toolsRootItem = createItem(null, "Tools", null);

		createGroup(treePanel, toolsRootItem);
		createGroup(diffOptions, toolsRootItem);
		createItem(commandPanel.getComponent(), "File Tools", toolsRootItem);
		createItem(directoryTool.getComponent(), "Directory Tool", toolsRootItem);
		createGroup(detailsPanel, null);
	}

	@Override
	protected void closeContext() {
		// If writing a panel back fails, the error is shown and the method returns before anything
		// is saved, so the context stays open with its loaders intact.
		try {
			SettingsSnapshot oldSettings = (SettingsSnapshot)secondaryState.load();

			revertSettings(oldSettings);
		} catch (FormException e) {
			errorHandler.handle(e);

			return;
		}

		// Saving happens only after every panel has written back into the loaded snapshot.
		primaryState.save();
		secondaryState.save();

		primaryState = null;
		secondaryState = null;

		undoStack.dispose();

		super.closeContext();
	}

	@Override
	protected void activateContext() {
		super.activateContext();

		if (pendingRefresh) {
			activate(gitGroup);

			pendingRefresh = false;
		}
	}

	private void switchSource(DataSource source, ItemSource itemSource, MenuGroup menu, SettingsSnapshot settings, SettingsMaps settingsMaps) {
		// Replaces both loaders and clears undo history before the panels read the new values, so
		// undo never crosses sources.
		primaryState = new CachedLoader(source, itemSource);
		secondaryState = new CachedLoader(settings, settingsMaps);

		undoStack.clear();

		applySettings((DataSource)primaryState.load(), (SettingsSnapshot)secondaryState.load(), menu);
	}

	private void applySettings(DataSource source,
	                           SettingsSnapshot settings,
	                           MenuGroup menu) {
		final SnapshotContent content = settings.getContent();

		remoteOptions.load(settings.getExecutableSettings());
		githubAccountPanel.loadSettings(settings.getAccountSettings());
		remoteManager.load(settings.getExecutableSettings());
		uiPanelProvider.load(settings.getPanelSettings(), content.getTools());
		owner.load(source.buildMenu(menu));
		preferencesPanel.readSettings(settings.getEditorSettings());
		cleanUpSettings.loadOptions(content.getCleanUpOptions());
		commitPanel.loadSettings(content.getCommit());
		treePanel.load(content.getTree());
		diffOptions.load(content.getDiff());
		commandPanel.load(content.getTools().getFileTool());
		directoryTool.load(content.getTools().getDirectoryTool());
		detailsPanel.update(settings.getDateSettings());
		historyManager.load(undoStack);
	}

	/**
	 * Writes panel state back into the snapshot. The file tool panel is loaded in applySettings
	 * but not written here.
	 */
	private void revertSettings(SettingsSnapshot settings) throws FormException {
		final SnapshotContent content = settings.getContent();

		githubAccountPanel.saveSettings(settings.getAccountSettings());
		remoteOptions.save(settings.getExecutableSettings());
		remoteManager.save(settings.getExecutableSettings());
		uiPanelProvider.save(settings.getPanelSettings(), content.getTools());
		owner.clear();
		preferencesPanel.writeSettings(settings.getEditorSettings());
		cleanUpSettings.storeOptions(content.getCleanUpOptions());
		commitPanel.saveSettings(content.getCommit());
		treePanel.save(content.getTree());
		diffOptions.save(content.getDiff());
		directoryTool.save(content.getTools().getDirectoryTool());
		detailsPanel.save(settings.getDateSettings());
		historyManager.save(undoStack);
	}

	private ComponentItem createGroup(TitledComponent component,
	                                  ComponentItem parent) {
		return createItem(component.getComponent(), component.getTitle(), parent);
	}
}
