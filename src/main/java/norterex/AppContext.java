/*
 * Runs a single shared preferences dialog that gathers the Git, view and tool settings panels into
 * one tree. open builds that instance on first use and loads the request's settings into every
 * panel through switchSource and applySettings. It then shows the dialog modally, and calling open
 * again while the dialog is up closes it. On confirmation, markStarted writes the panel values
 * back through revertSettings, saves both cached loaders and the git user config, and only then
 * lets the base class finish. The pendingRefresh flag passes a one-shot request to onShow to
 * select the Git group.
 */
package norterex;

import com.miratra.norterex.ssh.CredentialStore;

final class AppContext extends TreePage {
	/**
	 * Created by the first open call and reused afterwards, so its panels are built once and
	 * reloaded on every open.
	 */
	private static AppContext instance;

	public static void open(ParentWindow parent, OpenRequest request, boolean forceAuthorRefreshing) {
		EdtUtil.assertEdt();

		Checks.notNull(parent);
		Checks.notNull(request);

		// The credentials, cache store and task runner of later requests are not used, because the
		// constructor only runs for the first request.
		if (instance == null) {
			instance = new AppContext(
					request.getCredentials(),
					request.getCacheStore(),
					request.getTaskRunner());
		}

		// the dialog is already showing
		if (instance.displayerHolder.getDisplayer() != null) {
			// A non-null displayer means an earlier open call is still inside isConfirmed, so this
			// call closes that dialog instead of stacking a second one.
			instance.displayerHolder.onClose();

			return;
		}

		// The parent stays registered in the shared holder only while the dialog is modal. The
		// finally block below clears it even if showing throws, so the next open is not taken for
		// a repeat call.
		instance.displayerHolder.setDisplayer(parent);
		instance.switchSource(
				request.getSource(),
				request.getItemSource(),
				request.getMenu(),
				request.getSettings(),
				request.getSettingsMaps());
		// Read by onShow, which selects the Git group once and then clears the flag.
		instance.pendingRefresh = forceAuthorRefreshing;

		try {
			// If the dialog is cancelled, open returns without calling complete, so the request is
			// completed only after a confirmed dialog.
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
	/**
	 * Filled from git config by switchSource, edited through historyManager, and written back by
	 * markStarted after the settings are saved.
	 */
	private final GitUserConfig undoStack;

	private final CleanUpSettings cleanUpSettings;
	private final ComponentItem gitGroup;
	private final GitExecutablePreferences remoteOptions;
	private final SshAuthSettingsPanel remoteManager;
	private final UserInfoPanel historyManager;
	private final GithubAccountPanel githubAccountPanel;
	private final UserInterfacePanelProvider uiPanelProvider;
	private final Owner2 owner;
	private final PreferencesPanel2 preferencesPanel;
	private final CommitPanel commitPanel;
	private final CompareOptionPanel treePanel;
	private final AppCommandPanel commandPanel;
	private final DirectoryCommandPanel directoryTool;
	private final ModeSelectionPanel diffOptions;
	private final CommitDetailsPanel detailsPanel;

	private boolean pendingRefresh;
	/**
	 * Both loaders are created on each open by switchSource and cleared after a successful
	 * markStarted, so markStarted depends on switchSource having run first.
	 */
	private CachedLoader primaryState;
	private CachedLoader secondaryState;

	private AppContext(CredentialStore credentials,
	                   ReferenceCacheStore cacheStore,
	                   TaskRunner2 taskRunner) {
		displayerHolder = new DialogDisplayerHolder();
		undoStack = new GitUserConfig();

		setTitle("Preferences");

		errorHandler = new ErrorDisplayHandler(displayerHolder);

		final AppVersion appVersion = AppVersion.getInstance();

		// One size value passed to the several panels whose constructors take a size.
		final int defaultSize = 500;

		remoteOptions = new GitExecutablePreferences(taskRunner, displayerHolder);
		remoteManager = new SshAuthSettingsPanel(credentials, cacheStore, errorHandler, displayerHolder);
		cleanUpSettings = new CleanUpSettings();
		historyManager = new UserInfoPanel(defaultSize);
		githubAccountPanel = new GithubAccountPanel(defaultSize, displayerHolder);
		uiPanelProvider = new UserInterfacePanelProvider();
		owner = new Owner2(displayerHolder);
		preferencesPanel = new PreferencesPanel2("Built-in Text Editors");
		commitPanel = new CommitPanel();
		treePanel = new CompareOptionPanel(displayerHolder, errorHandler);
		commandPanel = new AppCommandPanel(appVersion.getName() + "'s" , displayerHolder, errorHandler, defaultSize);
		directoryTool = new DirectoryCommandPanel(displayerHolder);
		diffOptions = new ModeSelectionPanel(displayerHolder, defaultSize, true);
		detailsPanel = new CommitDetailsPanel(appVersion.getName(), appVersion.isRelease());

		final ComponentItem userRootItem = addSection(null, "Git", null);

		// The Git options item is kept so that onShow can select it when a refresh was requested.
		gitGroup = createGroup(remoteOptions, userRootItem);
		createGroup(remoteManager, userRootItem);
		createGroup(historyManager, userRootItem);
		createGroup(githubAccountPanel, userRootItem);
		createGroup(cleanUpSettings, userRootItem);
		createGroup(commitPanel, userRootItem);

		// The user interface panel is a top-level item, and the two panels that follow are nested
		// under it.
		final ComponentItem viewRootItem = createGroup(uiPanelProvider, null);

		createGroup(owner, viewRootItem);
		createGroup(preferencesPanel, viewRootItem);

		final ComponentItem toolsRootItem = addSection(null, "Tools", null);

		createGroup(treePanel, toolsRootItem);
		createGroup(diffOptions, toolsRootItem);
		// These two tool panels are added by component with fixed titles, instead of through
		// createGroup and their own titles.
		addSection(commandPanel.getComponent(), "File Tools", toolsRootItem);
		addSection(directoryTool.getComponent(), "Directory Tool", toolsRootItem);
		createGroup(detailsPanel, null);
	}

	@Override
	protected void markStarted() {
		try {
			// The freshly loaded settings object receives the panel values. If any panel throws
			// FormException, the error is shown and the method returns before anything is saved,
			// leaving both loaders set and the base class step unrun.
			SettingsStore2 oldSettings = (SettingsStore2)secondaryState.load();

			revertSettings(oldSettings);
		} catch (FormException e) {
			errorHandler.handle(e);

			return;
		}

		// Saving happens only after every panel wrote its values without error. The loaders are
		// then dropped until the next open.
		primaryState.save();
		secondaryState.save();

		primaryState = null;
		secondaryState = null;

		// The git user config is written only after both settings loaders have been saved.
		undoStack.saveToGitConfig();

		super.markStarted();
	}

	@Override
	protected void onShow() {
		super.onShow();

		// The flag set by open is used only once: the Git group is selected and the flag is
		// cleared, so later shows keep the user's current node.
		if (pendingRefresh) {
			showNode(gitGroup);

			pendingRefresh = false;
		}
	}

	private void switchSource(AcceleratorSettings source, SettingsRegistry itemSource, MenuGroup menu, SettingsStore2 settings, SettingsMaps settingsMaps) {
		// The primary loader pairs the accelerator source with its registry, and the secondary
		// loader pairs the settings store with its maps. Each load result is cast back to the type
		// that applySettings expects.
		primaryState = new CachedLoader(source, itemSource);
		secondaryState = new CachedLoader(settings, settingsMaps);

		// This must come before applySettings, because historyManager reads undoStack at the end
		// of that method.
		undoStack.loadFromGitConfig();

		applySettings((AcceleratorSettings)primaryState.load(), (SettingsStore2)secondaryState.load(), menu);
	}

	private void applySettings(AcceleratorSettings source,
	                           SettingsStore2 settings,
	                           MenuGroup menu) {
		// The action settings hold the per-action sections (open, cleanup, commit, compare,
		// conflict solver) that several panels below read.
		final RepoComponents content = settings.getActionSettings();

		remoteOptions.load(settings.getGitSettings());
		githubAccountPanel.loadSettings(settings.getGithubSettings());
		// remoteOptions and remoteManager both read the same git settings object.
		remoteManager.loadSettings(settings.getGitSettings());
		uiPanelProvider.load(settings.getDateFormat(), content.getOpen());
		// The keymap is built from the accelerator source for the given menu before it is handed
		// to the keymap panel.
		owner.updateItems(source.buildKeymap(menu));
		preferencesPanel.readSettings(settings.getGlobalTextComponentSettings());
		cleanUpSettings.loadOptions(content.getCleanup());
		commitPanel.loadSettings(content.getCommit());
		treePanel.loadSettings(content.getCompare());
		diffOptions.applyMode(content.getConflictSolver());
		commandPanel.updateItems(content.getOpen().getEditorList());
		directoryTool.onSelectionChanged(content.getOpen().getDirectoryCommand());
		detailsPanel.update(settings.getUpdateCheckSettings());
		historyManager.loadFrom(undoStack);
	}

	private void revertSettings(SettingsStore2 settings) throws FormException {
		// Reverses applySettings, writing each panel's state into the settings object that
		// markStarted later saves. A FormException from any panel stops the remaining writes.
		final RepoComponents content = settings.getActionSettings();

		githubAccountPanel.saveSettings(settings.getGithubSettings());
		remoteOptions.save(settings.getGitSettings());
		remoteManager.saveSettings(settings.getGitSettings());
		uiPanelProvider.save(settings.getDateFormat(), content.getOpen());
		owner.applyAccelerators();
		preferencesPanel.writeSettings(settings.getGlobalTextComponentSettings());
		cleanUpSettings.storeOptions(content.getCleanup());
		commitPanel.saveSettings(content.getCommit());
		treePanel.saveSettings(content.getCompare());
		diffOptions.readMode(content.getConflictSolver());
		directoryTool.executeCommand(content.getOpen().getDirectoryCommand());
		detailsPanel.save(settings.getUpdateCheckSettings());
		historyManager.saveTo(undoStack);
	}

	private ComponentItem createGroup(TitledComponent component,
	                                  ComponentItem parent) {
		// Returns the new tree item so that callers can nest further groups under it.
		return addSection(component.getComponent(), component.getTitle(), parent);
	}
}
