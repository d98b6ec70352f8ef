/*
 * Builds the table of command actions for one project window and stores each under its menu or
 * action id in the CachedStore it is given. The constructor does all the registration: each action
 * is wired to the shared ActionContext3, to the RepositoryServices object (often passed in several
 * parameter slots at once), and to settings groups from the license context's settings store.
 * getAction only reads back what the constructor saved. Some ids get an entry only on certain
 * platforms, and several entries reuse objects owned by other components instead of new actions.
 */
package norterex;

import java.util.Collections;

final class ActionRegistrar {
	/**
	 * Holds the action for each id; filled entirely in the constructor and read by getAction.
	 */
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
		// The store is kept in the field for getAction; the saves below use the constructor
		// parameter.
		this.actionMap = Checks.notNull(actionMap);
		// These four values are fetched once and shared by many registrations below.
		final LicenseContext licenseContext = appState.getConnections();
		final LicenseType licenseType = appState.getRepositories().getData();
		// Most dialog and table settings below come from this store's UI settings.
		final SettingsStore2 settings = licenseContext.getSettingsStore();
		final ParentWindow parentWindow = frame.getKeyBindings();

		// Exit, preferences and about are registered only when not running on macOS, so on macOS
		// this class saves no entry for these three ids.
		if (!Platform2.isMacOs()) {
			actionMap.save(MainMenuCommands.exitCommand, new CutAction3(models.getFirst()));
			actionMap.save(MainMenuCommands.preferencesCommand, new StateChangeAction(projectContext, parentWindow));
			actionMap.save(MainMenuCommands.aboutCommand, PreferencesAction.create(appState.createSettingsStore(), parentWindow));
		}
		// The update check receives the free-updates date and a license description formatted from the
		// stored expiry.
		actionMap.save(MainMenuCommands.checkForNewVersionCommand, UpdateCheckActions.create(
				appState.getAutoUpdater(),
				settings.getUpdateCheckSettings(),
				taskRunner,
				parentWindow, context,
				licenseType.getAuthorDate(),
				LicenseFormatter.describeLicense(appState.getConnections().getSettingsStore().getListSettings(), licenseType),
				appState.createDialogs()
		));
		// Support, mailing list and registration are plain menu commands and take no action
		// context. The mailing list entry opens a fixed page address with the button text "Open
		// Browser".
		actionMap.save(MainMenuCommands.contactSupportCommand, new SupportFeedback());
		actionMap.save(MainMenuCommands.mailingListCommand, new BrowserLink(null, "http://www.vendor.example/community.html", "Open Browser", parentWindow));
		actionMap.save(MainMenuCommands.registerCommand,
				new ScheduledAction(appState.getRepositories(), parentWindow, appState.getStatusViews()));

		// Repository actions from here on take the shared context, so their enabled state depends
		// on its current selection.
		actionMap.save(ActionIds.ADMIN_CLEANUP, new CleanupAction(context, parentWindow));
		// Each action gets its own settings group from settings.getUiSettings().
		actionMap.save(ActionIds.BRANCH_ADD, new RevisionTaskAction(context, RefSelector.fromList(Collections.emptyList())));
		actionMap.save(ActionIds.BRANCH_ADD_TAG, new ContextAction2(context, settings.getUiSettings().getTagChooserTable()));
		actionMap.save(ActionIds.CHECKOUT, new CheckOutAction(context, services, settings.getUiSettings().getCheckoutDialog()));
		// The same services object fills all three service parameters of the cherry-pick action;
		// merge, rebase, commit and revert reuse it in the same way.
		actionMap.save(ActionIds.CHERRY_PICK, new CommitActionHandler(context, services, services, services));
		actionMap.save(ActionIds.BRANCH_BROWSE, new GitStatusHandler(context, settings.getUiSettings().getBranchManagerDialog(), settings.getUiSettings().getBranchManagerTable()));
		actionMap.save(ActionIds.MERGE, new MergeCommand(context, services, services));
		// Rebase reads the checkout dialog group, so it shares stored dialog settings with
		// checkout.
		actionMap.save(ActionIds.REBASE, new DiffRequestHandler(context, services, services, settings.getUiSettings().getCheckoutDialog()));
		// Branch switching shares the branch manager dialog group with branch browsing but uses
		// its own chooser table settings.
		actionMap.save(ActionIds.BRANCH_SWITCH, new SwitchBranchAction(context, settings.getUiSettings().getBranchManagerDialog(), settings.getUiSettings().getBranchChooserTable()));
		// Some entries register existing objects, such as the output panel and the cancel action,
		// instead of new actions; the file filter moves the focus to the filter field.
		actionMap.save(ActionIds.CLEAR_OUTPUT, outputPanel.getSelectedAction());
		actionMap.save(ActionIds.COPY_NAME, StagingAction.createRepoAction(context));
		actionMap.save(ActionIds.COPY_PATH, StagingAction.createFileAction(context));
		actionMap.save(ActionIds.COPY_RELATIVE_PATH, StagingAction.createFolderAction(context));
		actionMap.save(ActionIds.FILTER, new FocusAction(tree.getTree().getFilterComponent(), dockingArea));
		// Reveal in Finder is saved only on macOS, so on other platforms the store holds no entry
		// for this id.
		if (Platform2.isMacOs()) {
			actionMap.save(ActionIds.REVEAL_IN_FINDER, new RevealInFinderAction(context, appState.getServices(), parentWindow));
		}
		actionMap.save(ActionIds.SELECT_COMMITTABLE_FILES, RowSelectionAction.create(context));
		actionMap.save(ActionIds.SELECT_DIRECTORY, SelectionUpdater.create(context));
		// Stop maps to the progress controller's own cancel action, so the menu command and the
		// progress display share one action object.
		actionMap.save(ActionIds.STOP, progress.getCancelAction());
		// Refresh goes through the project refresher passed to the constructor.
		actionMap.save(ActionIds.REFRESH, new StashSelectionHandler(context, refresher));

		actionMap.save(ActionIds.FETCH, new FetchCommand(services, context));
		actionMap.save(ActionIds.PUSH, new MergeAction(context, services));

		actionMap.save(ActionIds.COMMIT, new CommitHandler(context, services, services, settings.getUiSettings().getCommitDialog()));
		actionMap.save(ActionIds.DELETE, new DiscardChangesAction(context));
		actionMap.save(ActionIds.IGNORE, new IgnoreAction(context, settings.getUiSettings().getIgnoreFileDialog()));
		actionMap.save(ActionIds.REMOVE, new RemoveFileCommand(context, services, settings.getUiSettings().getBasicFileSelectorDialog()));

		actionMap.save(ActionIds.REVERT, new RevertAction(context, services, services, settings.getUiSettings().getBasicFileSelectorDialog()));
		actionMap.save(ActionIds.STAGE, new SequenceStage(context, settings.getUiSettings().getBasicFileSelectorDialog()));

		actionMap.save(ActionIds.STASH_APPLY, new HistoryUpdateHandler(context, services));
		actionMap.save(ActionIds.STASH_DROP, new ProcessHandler(context));
		actionMap.save(ActionIds.STASH_SAVE, new StashAction(context));
		actionMap.save(ActionIds.UNDO_LAST_COMMIT, new UndoCommitHandler(context, services));
		actionMap.save(ActionIds.UNSTAGE, new UnstageAction2(context, settings.getUiSettings().getBasicFileSelectorDialog()));

		// Every preview entry is created by the changes panel, so these actions work on that
		// panel's diff state and not on the shared context.
		actionMap.save(ActionIds.PREVIEW_COMPARE_HEAD_VS_INDEX, changesPanel.createHeadAction());
		actionMap.save(ActionIds.PREVIEW_COMPARE_HEAD_VS_WT, changesPanel.createWorkingTreeAction());
		actionMap.save(ActionIds.PREVIEW_COMPARE_INDEX_VS_WT, changesPanel.createIndexAction());
		actionMap.save(ActionIds.PREVIEW_IGNORE_CASE_CHANGE, changesPanel.createIgnoreCaseAction());
		actionMap.save(ActionIds.PREVIEW_IGNORE_WHITESPACES, changesPanel.createIgnoreWhitespaceAction());
		actionMap.save(ActionIds.PREVIEW_NEXT, changesPanel.createNextAction());
		actionMap.save(ActionIds.PREVIEW_PREVIOUS, changesPanel.createPreviousAction());
		actionMap.save(ActionIds.PREVIEW_REFRESH, changesPanel.createRefreshAction());
		actionMap.save(ActionIds.PREVIEW_SETTINGS, changesPanel.createSettingsAction());

		// Clone needs the frame and task runner to open the new repository in this window.
		actionMap.save(ActionIds.PROJECT_CLONE, new OpenRepositoryHandler(context, repositoryContext, frame, taskRunner, services));
		actionMap.save(ActionIds.PROJECT_CLOSE, new DeferredUpdateAction(context, frame));
		actionMap.save(ActionIds.PROJECT_EDIT, new SelectWorkingTreeAction(context, selectionState, appState));
		// Project open registers the menu builder object itself as the action.
		actionMap.save(ActionIds.PROJECT_OPEN, menuBuilder);
		actionMap.save(ActionIds.PROJECT_OPEN_WORKING_TREE, new OpenWorkingTreeAction(context, repositoryContext, frame, settings.getPathSettings()));
		actionMap.save(ActionIds.PROJECT_REMOVE_WORKING_TREE, new RemoveFromListAction(context, frame.getWorkspace()));
		actionMap.save(ActionIds.PROJECT_MANAGER, new ProjectManagerAction(repositoryContext, parentWindow));
		actionMap.save(ActionIds.PROJECT_SETTINGS, new ProjectSettingsAction(context, licenseContext.getProjectStore()));

		// Open, compare and show changes each get a task bound to this frame from the services
		// object.
		actionMap.save(ActionIds.OPEN, new FilteredRequest(context, services.getTaskForUpdate(frame), services));
		actionMap.save(ActionIds.COMPARE_2_FILES, new SelectionPairHandler(context, services.create(frame)));
		actionMap.save(ActionIds.SHOW_CHANGES, new ShowDialogAction(
				context, services.create(frame), licenseContext.getSettingsStore().getActionSettings().getCompare()));

		// Built here only for the log action below.
		PanelServices panelServices = new PanelServices(
				services,
				licenseContext.getAcceleratorStore().getLogAccelerators(),
				models,
				services.getConfig(),
				appState.getSshRegistry(),
				licenseContext.getSettingsStore().getDefaultViewSettings(),
				licenseContext.getSettingsStore().getGlobalTextComponentSettings(),
				services,
				frame.resultFactory,
				services,
				appState.getTheme()
		);
		// The argument order maps the UI settings to the handler's WindowState slot, the subframe
		// registry to its SubframeRegistry slot and the license context to its FrameObserver slot.
		actionMap.save(ActionIds.LOG, new SelectionHandler3(context, settings.getUiSettings(), subframes, panelServices, licenseContext));
		actionMap.save(ActionIds.CONFLICT_SOLVER, new FileCompareTask(context, services.getTaskForCreation(frame)));
		// The four view toggles all act on the same tree controller.
		actionMap.save(ActionIds.VIEW_IGNORED, new BooleanCellHandler(context, tree));
		actionMap.save(ActionIds.VIEW_RECURSIVE, new VisibilityFilter(context, tree));
		actionMap.save(ActionIds.VIEW_UNCHANGED, new ToggleHandler(context, tree));
		actionMap.save(ActionIds.VIEW_UNVERSIONED, new UnversionedRefreshTask(context, tree));

		actionMap.save(ActionIds.WINDOW_DIRECTORIES, new DirectoriesViewAction(context, tree));
		// The new project window command uses the provider of a task runner created fresh from the
		// application state.
		actionMap.save(MainMenuCommands.newProjectWindowCommand, appState.createTaskRunner().getProvider());
		// Files focuses the tree's table, while the filter action above focuses the tree's filter
		// component.
		actionMap.save(ActionIds.WINDOW_FILES, new FocusAction(tree.getTree().getTable(), dockingArea));
		// Output is addressed by the docking name "output".
		actionMap.save(ActionIds.WINDOW_OUTPUT, new RefreshAction5("output", dockingArea));
		// The preview is the changes window; the output, preview and changes windows are addressed
		// by name in the docking area.
		actionMap.save(ActionIds.WINDOW_PREVIEW, new RefreshAction5("changes", dockingArea));
		actionMap.save(ActionIds.WINDOW_CHANGES, new RefreshAction5("changes", dockingArea));
	}

	/**
	 * Returns whatever the store yields for the id, including for ids that were not registered on
	 * the current platform.
	 */
	public CommandAction getAction(ActionId id) {
		return actionMap.load(id);
	}
}
