package norterex;

/**
 * Registers every command of a project window in the action map and wires each one to the services
 * it needs.
 */
final class ActionRegistrar {
	private final CachedStore actionMap;

	public ActionRegistrar(
			ProjectFrame frame,
			ActionContext3 context,
			ProgressController progress,
			ModelPair2 models,
			CachedStore actionMap,
			AppState appState,
			RepositoryContext repositoryContext,
			ProjectContext projectContext,
			ProjectRefresher2 refresher,
			SubframeRegistry subframes,
			OutputPanel outputPanel,
			TreeController tree,
			ChangesDiffPanel changesPanel,
			RepositoryServices services,
			ProjectSwitchAction menuBuilder,
			TaskRunner3 taskRunner,
			Callbacks callbacks,
			RepositoryFileSync selectionState,
			DockingArea dockingArea
	) {
		// The map is required. It is filled here and read back by getAction.
		this.actionMap = (CachedStore) Checks.notNull(actionMap);
		// The license context supplies the settings store that most actions below draw on.
		final LicenseContext licenseContext = appState.getConnections();
		final LicenseType licenseType = appState.getRepositories().getLicense();
		final SettingsStore2 settings = licenseContext.getSettingsStore();
		final ParentWindow parentWindow = frame.getParentWindow();

		// Exit, preferences and about are registered only when not on macOS. The reveal action
		// further down is registered only on macOS.
		if (!Platform2.isMacOs()) {
			actionMap.load(MainMenuCommands.exitCommand, new CutAction3(models.getFirst()));
			actionMap.load(MainMenuCommands.preferencesCommand, new StateChangeAction(projectContext, parentWindow));
			actionMap.load(MainMenuCommands.aboutCommand, new AboutDialogOpener(appState.getCache(), parentWindow));
		}
		// The update check receives the license index and a license description formatted from the
		// stored expiry.
		actionMap.load(MainMenuCommands.checkForNewVersionCommand, UpdateCheckActions.create(
				appState.getUpdaterSettings(),
				settings.getUpdateCheckSettings(),
				taskRunner,
				parentWindow, context,
				licenseType.getIndex(),
				LicenseFormatter.describeLicense(appState.getConnections().getSettingsStore().getExpiry(), licenseType),
				appState.getSshRegistry()
		));
		actionMap.load(MainMenuCommands.contactSupportCommand, new SupportFeedback());
		actionMap.load(MainMenuCommands.mailingListCommand, new BrowserLink(null, "http://www.vendor.example/community.html", "Open Browser", parentWindow));
		actionMap.load(MainMenuCommands.registerCommand,
				new ScheduledAction(appState.getRepositories(), parentWindow, appState.getStatusViews()));

		actionMap.load(ActionIds.ADMIN_CLEANUP, new CleanupAction(context, parentWindow));
		// Each action gets its own settings group from settings.getRepository().
		actionMap.load(ActionIds.BRANCH_ADD, new RevisionTaskAction(context, settings.getRepository().getDefaultBranch()));
		actionMap.load(ActionIds.BRANCH_ADD_TAG, new ContextAction2(context, settings.getRepository().getTag()));
		actionMap.load(ActionIds.CHECKOUT, new CheckOutAction(context, services, settings.getRepository().checkOut()));
		// services fills several parameter roles in many actions, three of them here.
		actionMap.load(ActionIds.CHERRY_PICK, new CommitActionHandler(context, services, services, services));
		actionMap.load(ActionIds.BRANCH_BROWSE, new GitStatusHandler(context, settings.getRepository().getStatus(), settings.getRepository().getBranches()));
		actionMap.load(ActionIds.MERGE, new MergeCommand(context, services, services));
		actionMap.load(ActionIds.REBASE, new DiffRequestHandler(context, services, services, settings.getRepository().checkOut()));
		actionMap.load(ActionIds.BRANCH_SWITCH, new SwitchBranchAction(context, settings.getRepository().getStatus(), settings.getRepository().getBranchesView()));
		// Some entries register existing objects, such as the output panel, the tree filter and
		// the cancel action, instead of new actions.
		actionMap.load(ActionIds.CLEAR_OUTPUT, outputPanel.getPanel());
		actionMap.load(ActionIds.COPY_NAME, CopyActions.createCopyNameAction(context));
		actionMap.load(ActionIds.COPY_PATH, CopyActions.createCopyPathAction(context));
		actionMap.load(ActionIds.COPY_RELATIVE_PATH, CopyActions.createCopyRelativePathAction(context));
		actionMap.load(ActionIds.FILTER, tree.getModel().getFilter());
		if (Platform2.isMacOs()) {
			actionMap.load(ActionIds.REVEAL_IN_FINDER, new RevealInFinderAction(context, appState.getServices(), parentWindow));
		}
		actionMap.load(ActionIds.SELECT_COMMITTABLE_FILES, RowSelectionAction.create(context));
		actionMap.load(ActionIds.SELECT_DIRECTORY, SelectionUpdater.create(context));
		// STOP reuses the progress controller's cancel action.
		actionMap.load(ActionIds.STOP, progress.getCancelAction());

		actionMap.load(ActionIds.FETCH, new FetchCommand(services, context));
		actionMap.load(ActionIds.PUSH, new MergeAction(context, services));

		actionMap.load(ActionIds.COMMIT, new CommitHandler(context, services, services, settings.getRepository()));
		actionMap.load(ActionIds.DELETE, new DeleteAction(context));
		actionMap.load(ActionIds.IGNORE, new IgnoreAction(context, settings.getRepository().getIgnored()));
		actionMap.load(ActionIds.REMOVE, new RemoveFileCommand(context, services, settings.getRepository().getFileStatus()));

		actionMap.load(ActionIds.REVERT, new RevertAction(context, services, services, settings.getRepository().getFileStatus()));
		actionMap.load(ActionIds.STAGE, new SequenceStage(context, settings.getRepository().getFileStatus()));

		actionMap.load(ActionIds.STASH_APPLY, new HistoryUpdateHandler(context, services));
		actionMap.load(ActionIds.STASH_DROP, new ProcessHandler(context));
		actionMap.load(ActionIds.STASH_SAVE, new StashAction(context));
		actionMap.load(ActionIds.UNDO_LAST_COMMIT, new UndoCommitHandler(context, services));
		actionMap.load(ActionIds.UNSTAGE, new UnstageAction2(context, settings.getRepository().getFileStatus()));

		// The preview actions come from the changes panel and act on that panel.
		actionMap.load(ActionIds.PREVIEW_COMPARE_HEAD_VS_INDEX, changesPanel.createHeadAction());
		actionMap.load(ActionIds.PREVIEW_COMPARE_HEAD_VS_WT, changesPanel.createWorkingTreeAction());
		actionMap.load(ActionIds.PREVIEW_COMPARE_INDEX_VS_WT, changesPanel.createIndexAction());
		actionMap.load(ActionIds.PREVIEW_IGNORE_CASE_CHANGE, changesPanel.createIgnoreCaseAction());
		actionMap.load(ActionIds.PREVIEW_IGNORE_WHITESPACES, changesPanel.createIgnoreWhitespaceAction());
		actionMap.load(ActionIds.PREVIEW_NEXT, changesPanel.createNextAction());
		actionMap.load(ActionIds.PREVIEW_PREVIOUS, changesPanel.createPreviousAction());
		actionMap.load(ActionIds.PREVIEW_REFRESH, changesPanel.createRefreshAction());
		actionMap.load(ActionIds.PREVIEW_SETTINGS, changesPanel.createSettingsAction());

		actionMap.load(ActionIds.PROJECT_CLONE, new OpenRepositoryHandler(context, repositoryContext, frame, taskRunner, services));
		actionMap.load(ActionIds.PROJECT_CLOSE, new CloseProjectAction(context, frame));
		actionMap.load(ActionIds.PROJECT_EDIT, new EditProjectAction(context, selectionState, appState));
		actionMap.load(ActionIds.PROJECT_OPEN, menuBuilder);
		actionMap.load(ActionIds.PROJECT_OPEN_WORKING_TREE, new OpenWorkingTreeAction(context, repositoryContext, frame, settings.getWorkingTrees()));
		actionMap.load(ActionIds.PROJECT_REMOVE_WORKING_TREE, new RemoveWorkingTreeAction(repositoryContext, settings.getRepository().getTree(), frame.getSelection()));
		actionMap.load(ActionIds.PROJECT_SETTINGS, new ProjectSettingsAction(context, selectionState));

		actionMap.load(ActionIds.OPEN, new OpenFileAction(context, services.getFileOpener(frame), services));
		actionMap.load(ActionIds.COMPARE_2_FILES, new SelectionPairHandler(context, services.resolve(frame)));
		actionMap.load(ActionIds.SHOW_CHANGES, new ShowChangesAction(
				context, services.resolve(frame), licenseContext.getSettingsStore().getSettings().getHeader()));

		// Built here only for the conflict solver action below.
		PanelServices panelServices = new PanelServices(
				services,
				services.getWorkspace().getCurrent().getCurrent(),
				models,
				services.getCommandRunner(),
				appState.getSshService(),
				licenseContext.getSettingsStore().getGitSettings().getListSettings(),
				licenseContext.getSettingsStore().getAcceleratorStore(),
				services,
				callbacks,
				services,
				appState.getEnvironment()
		);
		// The repository settings fill the WindowState parameter, and the license context fills
		// the FrameObserver parameter.
		actionMap.load(ActionIds.CONFLICT_SOLVER, new SelectionHandler3(context, settings.getRepository(), subframes, panelServices, licenseContext));
		actionMap.load(ActionIds.LOG, new LogAction(context, services.getRepositoryView(frame)));
		actionMap.load(ActionIds.VIEW_IGNORED, new BooleanCellHandler(context, tree));
		actionMap.load(ActionIds.VIEW_RECURSIVE, new VisibilityFilter(context, refresher));
		actionMap.load(ActionIds.VIEW_UNCHANGED, new ToggleHandler(context, tree));
		actionMap.load(ActionIds.VIEW_UNVERSIONED, new UnversionedRefreshTask(context, tree));

		actionMap.load(ActionIds.WINDOW_DIRECTORIES, new DirectoriesViewAction(context, tree));
		// The new-window command reuses the project store's window action.
		actionMap.load(MainMenuCommands.newProjectWindowCommand, appState.getProjectStore().getWindow());
		actionMap.load(ActionIds.WINDOW_FILES, new FocusAction(tree.getModel().getDirectory(), dockingArea));
		actionMap.load(ActionIds.WINDOW_OUTPUT, new FocusAction(tree.getModel().getFiles(), dockingArea));
		// The preview and changes windows are addressed by name in the docking area.
		actionMap.load(ActionIds.WINDOW_PREVIEW, new NamedViewAction("output", dockingArea));
		actionMap.load(ActionIds.WINDOW_CHANGES, new NamedViewAction("changes", dockingArea));
	}

	/**
	 * Uses the one-argument load overload to fetch a registered action.
	 */
	public CommandAction getAction(ActionId id) {
		return actionMap.load(id);
	}
}
