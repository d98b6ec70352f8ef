/*
 * Main project window. The constructor builds the repository tree, the directory and file views,
 * the output panel and the changes panel, and places them in a docking area. It also creates one
 * task queue, one operation runner and one command router, which it shares with every collaborator
 * it builds. setProject replaces the shown workspace: it commits the previous one, binds the new
 * workspace's file table and filter, syncs working-tree locations, and may offer to remove a
 * project whose working trees are missing. openProject and findWindowForProject decide which frame
 * shows a workspace. onDispose saves the divider width and detaches listeners before the base
 * class cleans up.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public final class ProjectFrame extends ManagedWindow implements ModelProvider, ContentPanel2, ContainerModel, RepositoryState 
{
  /**
   * Created for this frame by the window manager. getKeyBindings returns it, and getModel passes
   * it to the SSH transport factory.
   */
  private final ParentWindow keyBindings = WindowManager.instance.createContext(this);
  /**
   * One router instance is passed to ResultCache, ActionContext3, ChangesDiffPanel and
   * RepositoryFileSync, so they all share it.
   */
  final CompositeListener commandRouter = new CompositeListener();
  /**
   * Builds the repository contexts of this frame's repositories; the task queue reaches it through
   * a ContextAdapter.
   */
  final ResultFactory resultFactory = new ReaderFactory( this );

  /**
   * Returned by getHelper, and also given to the project switch action and to ActionRegistrar.
   */
  private final NodeHandle projectWindowHelper;
  /**
   * setProject calls commit() on it before a workspace is replaced, and again before a project is
   * removed from the store.
   */
  private final ClearOperation windowMonitor;
  /**
   * Returned both by getRequest and by getProgressModel.
   */
  final ProgressController statusBar;
  /**
   * isIdle() decides whether closing asks for confirmation and whether findWindowForProject
   * prompts. onDispose calls finish().
   */
  private final TaskRunner3 operationRunner;
  private final WindowMenus toolbarManager;
  final AppState appContext;
  private final StatusBarModel logModel;
  private final JMenuBar menuBar;
  /**
   * The constructor restores its divider location from the UI settings, and onDispose writes it
   * back.
   */
  private final JSplitPane splitPane;
  private final DockingArea panelLayout;
  final OutputPanel outputPanel;
  final TreeController projectRegistry;
  private final ActionContext3 projectController;
  final ActionRegistrar viewManager;
  final ProjectRefresher2 taskQueue;
  final WorkingTreeWatcher settings;
  private final RepositoryFileSync changeTracker;
  private final Resolver focusHandler;
  final Callbacks projectState;
  /**
   * Registered on the project store in windowOpened and removed in onDispose.
   */
  private final SelectionListener2 focusListener;
  /**
   * Holds the changes panel. It is added as a frame listener in windowOpened and removed first
   * thing in onDispose.
   */
  private final Callback6 historyListener;

  ProjectFrame( final AppState appState )
  {
    // The first poller is also the one findWindowForProject asks for an existing window.
    super( appState.getPollers().getFirst() );
    this.appContext = appState;

    this.windowMonitor = new ClearOperation( this );

    this.focusHandler = FactoryPanel.createFactory( this.windowMonitor );

    this.projectRegistry = new TreeController();

    final ValueSliderPanel valueSlider = new ValueSliderPanel();
    // The same slider instance is handed to the log model here and to the progress controller two
    // lines below.
    this.logModel = new StatusBarModel( valueSlider, DateFormat.getDateTimeInstance() );
    this.logModel.attachTo( this );
    this.statusBar = new ProgressController( this.logModel, valueSlider );

    final LicenseContext licenseContext = appState.getConnections();

    final SettingsStore2 settingsStore = licenseContext.getSettingsStore();

    this.projectWindowHelper = NodeHandle.of( this, appState );

    final FocusGroupManager focusGroups = new FocusGroupManager();

    final ToolBarBuilder2 outputToolbar = ToolBarBuilder2.create( "output", false );

    this.outputPanel = new OutputPanel( outputToolbar );

    final ToolBarBuilder2 directoriesToolbar = ToolBarBuilder2.create( "directories", false );
    final ProjectSwitchAction projectPanel = new ProjectSwitchAction( licenseContext.getProjectStore(), this.projectWindowHelper );

    // The toolbar returns the button component it creates for the action, and that component is
    // given back to the action as its anchor.
    final JComponent projectPanelAnchor = directoriesToolbar.addButton( projectPanel );
    projectPanel.setAnchor( projectPanelAnchor );

    final ToolBarBuilder2 filesToolbar = ToolBarBuilder2.create( "files", false );

    final JComponent filesToolbarComponent = filesToolbar.getComponent();

    // The file table panel stacks the files toolbar with the repository tree's view, and the file
    // view below is built around it.
    final JComponent fileTablePanel = DirectoryTreeSupport.layoutPanels( filesToolbarComponent, this.projectRegistry.getTree() );

    final ColumnComponents columns = new ColumnComponents();

    final SelectableField directoryView =
      DirectoryTreeSupport.createDirectoryView(
        this.projectRegistry.getTree(), columns, directoriesToolbar.getComponent(), focusGroups );

    final SelectableField fileView = DirectoryTreeSupport
      .createFileView( this.projectRegistry.getTree(), columns, fileTablePanel, focusGroups );

    this.splitPane = SplitPaneFactory.createSplitPane(
      this.projectRegistry.getTree().getTree(), this.projectRegistry.getTree().getTable(), directoryView, fileView );

    // This single parent window is passed to the task queue, the callbacks, the controller and the
    // panels created below.
    final ParentWindow parentWindow = getMenuHelper();

    // collaborators
    this.taskQueue = new ProjectRefresher2( this.logModel, new ContextAdapter( this ), parentWindow );
    // The runner wraps the task queue and reports to this frame, which registers itself as a
    // listener.
    this.operationRunner = new TaskRunner3( this.taskQueue );
    this.operationRunner.addListener( this );

    // Used only by MergeStatusUpdater.install near the end of the constructor.
    final ResultCache resultCache = new ResultCache( this, this.commandRouter, appState.getProjectState(), appState
      .getSshRegistry() );

    this.panelLayout = new DockingArea( this, focusGroups, columns );

    this.projectState = new ProjectCallbacks(
      this.outputPanel,
      parentWindow,
      this.taskQueue,
      appState.getSshRegistry(),
      this,
      this.operationRunner );

    final RepositoryServices repoContext = new RepositoryServices( appState, this, this.projectState, this.taskQueue );

    this.projectController = new ActionContext3(
      this.projectRegistry, directoryView, fileView, focusGroups, this.operationRunner, this.projectState, this.commandRouter, settingsStore
        .getDateFormat(), parentWindow );

    // changes tree view

    final ChangesDiffPanel changesPanel = new ChangesDiffPanel( settingsStore.getDefaultViewSettings(),
      settingsStore.getGlobalTextComponentSettings(), settingsStore.getComparePreviewSettings(), this.resultFactory,
      this.projectRegistry, this.commandRouter, parentWindow, repoContext );

    // The changes panel also acts as the frame listener that windowOpened registers.
    this.historyListener = changesPanel;

    // menu and toolbars

    this.toolbarManager =
      new WindowMenus( licenseContext.getAcceleratorStore(), licenseContext.getUiSettingsStore() );

    // working tree watcher
    this.settings = WorkingTreeWatcher.getInstance();

    // change tracking/update of snapshots

    this.changeTracker = new RepositoryFileSync(
      this.projectRegistry,
      appState.getProjectState(),
      this.commandRouter,
      this.settings,
      this.taskQueue,
      parentWindow,
      this.projectState );

    // Combines the menus' action map with the application cache for the view manager.
    final CachedStore cachedStore = new CachedStore( this.toolbarManager.getActionMap(), appState.getCache() );

    // view manager

    this.viewManager = new ActionRegistrar(
      this,
      this.projectController,
      this.statusBar,
      appState.getPollers(),
      cachedStore,
      appState,
      this.projectWindowHelper,
      appState.createProjectContext(),
      this.taskQueue,
      getCloseVeto(),
      this.outputPanel,
      this.projectRegistry,
      changesPanel,
      repoContext,
      projectPanel,
      this.operationRunner,
      this.projectState,
      this.changeTracker,
      this.panelLayout );

    // Built once in the constructor. createMenuBar returns this same instance.
    this.menuBar = this.toolbarManager.createMenuBar( this, appState.getVersionInfo() );

    // initialize and attach menu

    this.toolbarManager.install();

    // add action buttons to toolbars

    this.toolbarManager.addEditItems( filesToolbar );
    this.toolbarManager.addNavigationItems( outputToolbar );
    this.toolbarManager.addToolsItems( changesPanel.getToolsItems() );

    // The tree gets a popup provider built from a mouse listener, and the table gets one built
    // from an action listener.
    this.projectRegistry.getTree().getTree().setPopupProvider( this.toolbarManager.createMouseListener() );
    this.projectRegistry.getTree().getTable().setPopupProvider( this.toolbarManager.createActionListener() );

    final ActionListener listener = createRefreshListener( repoContext );
    // A double-click on the table runs the compare task built in createRefreshListener.
    DoubleClickListener.install( this.projectRegistry.getTree().getTable(), listener );

    NodeSetTask.create(
      getCloseVeto(), this.settings, this.operationRunner, this.projectRegistry, appState.getServices() );

    // Connects the result cache, the log model and the controller with the repository
    // configuration.
    MergeStatusUpdater.install( resultCache, this.logModel, this.projectController, repoContext.getConfig() );

    this.focusListener = new ProjectChangeListener( this );

    // Sets the first title. Later applyProject calls updateTitle again whenever a workspace is
    // applied.
    updateTitle();
    initializeOnce();

    final WindowState uiSettings = settingsStore.getUiSettings();
    // Registers the stored project-frame bounds with the window before the panels are laid out.
    registerBounds( uiSettings.getProjectFrame() );

    // create and add all components

    this.panelLayout.setWorkspaceContent( this.splitPane, null );
    // The output and changes frames both go into dock slot 2, at positions 0 and 1. The saved
    // layout is loaded only after both have been added.
    this.panelLayout.addFrame( this.outputPanel.getPanel(), "output", 2, 0 );
    this.panelLayout.addFrame( changesPanel.getPanel(), "changes", 2, 1 );
    this.panelLayout.loadLayout( uiSettings.getProjectFrameLayout() );

    // restore splitter divider location
    final int dividerLocation = uiSettings.getProjectFrameTreeWidth();
    // A stored width of 0 or less keeps the split pane's own divider position. A positive width
    // goes through clamp together with the pane's minimum and maximum divider locations.
    if( dividerLocation > 0 )
    {
      this.splitPane.setDividerLocation(MathUtil2
        .clamp( this.splitPane.getMinimumDividerLocation(), dividerLocation, this.splitPane.getMaximumDividerLocation() ) );
    }

  }

  @Override
  protected JMenuBar createMenuBar()
  {
    return this.menuBar;
  }

  @Override
  protected JComponent createToolbar()
  {
    // When both Platform2.isMacOs() and JavaVersion.isJava16OrLater() hold, the root pane gets the
    // brushed-metal property and the toolbar gets the Quaqua title style with a divider.
    final JComponent toolBar = this.toolbarManager.createToolBar();

    if( Platform2.isMacOs() && JavaVersion.isJava16OrLater() )
    {
      getRootPane().putClientProperty( "apple.awt.brushMetalLook", Boolean.TRUE );

      toolBar.putClientProperty( "Quaqua.ToolBar.style", "title" );
      toolBar.putClientProperty( "Quaqua.ToolBar.isDividerDrawn", Boolean.TRUE );
    }

    return toolBar;
  }

  @Override
  protected JComponent createMainComponent()
  {
    // Under the Apple look and feel, the docking component is wrapped in an opaque BorderLayout
    // panel before it is placed in the form.
    JComponent panelsAndLogComponent = this.panelLayout.getComponent();

    // wrap in an opaque panel
    if ( Platform2.isAppleLookAndFeel() ) {
      final JPanel wrapperPanel = new JPanel( new BorderLayout() );
      wrapperPanel.add( panelsAndLogComponent, BorderLayout.CENTER );
      wrapperPanel.setOpaque( true );
      panelsAndLogComponent = wrapperPanel;
    }

    final FormLayout layout = new FormLayout();
    layout.getHeightGap();

    layout.getRightGap();
    layout.getLeftGap();

    // The docking area goes in row 0 and the log component in row 1 of the same column.
    layout.add( panelsAndLogComponent, 0, 0 );
    layout.add( this.logModel.getComponent(), 1, 0 );

    return layout.getComponent();
  }

  public Request getRequest()
  {
    return this.statusBar;
  }

  public Refreshable5 getProgressModel()
  {
    return this.statusBar;
  }

  @Override
  public void refresh()
  {
    // Runs only on the EDT. It marks the controller busy, shows a wait message and passes the
    // 'output' frame id to beginBusy. reloadData undoes these steps.
    EdtUtil.assertEdt();

    this.projectController.setBusy( true );

    this.statusBar.showMessage( "Please wait" );

    this.panelLayout.beginBusy( new String[]
      { "output" } );
  }

  @Override
  public void reloadData()
  {
    // Reverses refresh in the opposite order: the docking busy state ends first, then the status
    // bar is reset, and the controller's busy flag is cleared last.
    EdtUtil.assertEdt();

    this.panelLayout.endBusy();

    this.statusBar.resetBusy();
    this.projectController.setBusy( false );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Workspace2 getContainer()
  {
    // A null result means no workspace is open. setProject, findWindowForProject, confirmClose and
    // updateTitle all test for it.
    return this.projectController.getContainer();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List getItems()
  {
    return this.projectRegistry.getSelectedNodes();
  }

  public GitExecutable getModel()
  {
    // Builds a new GitExecutable on every call. Its SSH transport is made from the current git
    // settings, the credential store, the app services and port, and this frame's key bindings.
    final LicenseContext licenseContext = getCoreContext();

    final GitSettings gitSettings = licenseContext.getSettingsStore().getGitSettings();
    final ConnectionProvider connection =
      com.miratra.norterex.ssh.SshTransportFactory.create(
        this.appContext.getSshService(),
        gitSettings,
        licenseContext.getCredentialStore(),
        this.appContext.getServices(),
        this.appContext.getPort(),
        this.keyBindings );

    return new GitExecutable(
      gitSettings.getGitExecutable(), this.appContext.getServices(), connection, gitSettings.isChanged() );
  }

  @Override
  protected void windowOpened()
  {
    super.windowOpened();

    // The listeners added here are removed again in onDispose.
    getCoreContext().getProjectStore().addListener( this.focusListener );
    getCoreContext().addFrameListener( this.historyListener );
  }

  @Override
  protected void onDispose()
  {
    getCoreContext().removeFrameListener( this.historyListener );

    // save state
    getCoreContext().getSettingsStore().getUiSettings().setProjectFrameTreeWidth( this.splitPane.getDividerLocation() );
    getCoreContext().getProjectStore().removeListener( this.focusListener );
    // If a workspace is open, this commits it through the window monitor. With a null workspace,
    // setProject then returns straight away.
    setProject( null, false );

    this.projectRegistry.dispose();
    // The operation runner is finished after the repository tree is disposed and before the
    // docking area and menus are released.
    this.operationRunner.finish();

    this.panelLayout.dispose();
    this.toolbarManager.uninstall();

    super.onDispose();
  }

  @Override
  protected Dimension getDefaultSize()
  {
    // Combines the preferred size with three quarters of the usable screen bounds on each axis.
    // For example, bounds of 1920x1040 give 1440x780, because each side is multiplied by 3 and
    // then divided by 4 in integer arithmetic.
    final Dimension d = getPreferredSize();
    final Rectangle maxBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    return UiUtils.maxSize(
      d, new Dimension( ( maxBounds.width * 3 ) / 4, ( maxBounds.height * 3 ) / 4 ) );
  }

  @Override
  public boolean closeWindow( final boolean exit )
  {
    return confirmClose( exit ) && super.closeWindow( exit );
    // note evaluation order:
    // 1st prompt to user if running tasks may be aborted
    // only in case the user confirms the closing of the window
    // proceed to close the window
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ParentWindow getKeyBindings()
  {
    return this.keyBindings;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RepositoryContext getHelper()
  {
    return this.projectWindowHelper;
  }

  public BranchSet getBranches()
  {
    // Returns a new BranchSet on every call.
    return new BranchSet();
  }

  @Override
  public LicenseContext getCoreContext()
  {
    // The core context always comes from the application state's connections, so every caller sees
    // the same stores.
    return this.appContext.getConnections();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Callbacks getProjectState()
  {
    return this.projectState;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RepositoryFileSync getWorkspace()
  {
    return this.changeTracker;
  }

  public void setProject(
    final Workspace2 workspace, final boolean removeEntryIfNoWorkingTree )
  {
    EdtUtil.assertEdt();

    // if a workspace is currently open
    if( getContainer() != null )
    {
      // let the current workspace clean up
      this.windowMonitor.commit();
    }

    // if the given workspace is empty
    if( workspace == null )
    {
      // we are doing nothing
      return;
    }

    // From here on the workspace is non-null. It becomes the most recent project, its file table
    // is attached to the tree selection, and a new NodeRegistry is selected in the tree.
    getCoreContext().getProjectStore().setLastRecentlyUsedProject( workspace );

    addRepository( workspace.getUi() );

    // Uses a fresh ReaderFactory built for this frame rather than the resultFactory field.
    final NodeRegistry registry = new NodeRegistry(
      workspace,
      this.projectRegistry.getTree(),
      new ReaderFactory( this ),
      this.appContext.getSshRegistry(), UserConfigLocator.getUserConfig(), this.appContext.getServices() );
    this.projectRegistry.select( registry );
    // The workspace's file filter is added as a listener of the repository tree.
    this.projectRegistry.addListener( workspace.getFileFilter() );

    // The returned set is what confirmRemoval counts as missing working trees. Its elements are
    // read as Entry.
    final Set locationsRemoved = this.changeTracker.sync( Collections.emptySet() );

    // applyProject checks that exactly one of the current container and the given workspace is
    // non-null. Since workspace is non-null here, the container must be null by this point.
    applyProject( workspace );

    this.outputPanel.enableTree();

    // Removal happens only when the caller asked for it and confirmRemoval returns true. The
    // workspace is then committed, with the result wrapped in Checks.check, and removed from the
    // project store.
    if( removeEntryIfNoWorkingTree && confirmRemoval( locationsRemoved, workspace.getSettings().getRootPaths().size() ) )
    {
      Checks.check( this.windowMonitor.commit() );
      this.appContext.getConnections().getProjectStore().removeProject( workspace );
    }
  }

  public void setStatusFilter( final ActionId id )
  {
    this.toolbarManager.addMenuItem( id );
  }

  public ProjectFrame openProject( final Workspace2 workspace, final boolean ignoreWorkingTree, final boolean reuseWindow )
  {
    // A null workspace clears this frame through setProject(null, false) and returns this frame.
    if( workspace == null )
    {
      setProject( null, false );
      return this;
    }

    // The flags are forwarded by position: ignoreWorkingTree becomes findWindowForProject's async
    // flag, and reuseWindow becomes setProject's removeEntryIfNoWorkingTree.
    final ProjectFrame projectFrame = findWindowForProject( workspace, ignoreWorkingTree );
    if( projectFrame == null )
    {
      return null;
    }

    // The test is by reference. When the frame already shows this exact workspace, it is only
    // brought to the front and nothing is reloaded.
    if( projectFrame.getContainer() == workspace )
    {
      projectFrame.toFront();
      return projectFrame;
    }

    projectFrame.setProject( workspace, reuseWindow );
    return projectFrame;
  }

  /**
   * Looks for <code>this</code> or another <code>ProjectFrame</code> window which already has opened the
   * specified workspace. If no such window exists, creates and returns a new window. If a new window is
   * needed but the user cancels his choice, returns <code>null</code>.
   */
  public ProjectFrame findWindowForProject( final Workspace2 workspace, final boolean async )
  {
    // Lookup order: a frame that already shows the workspace, then this frame if it is empty. The
    // user is asked only when async is true and no task is running. Otherwise a new window is
    // created.
    Checks.notNull( workspace );

    final SubframeRegistry window = this.appContext.getPollers().getFirst().findWindow( workspace );
    if( window != null )
    {
      // A window found by the poller has its main view cast to ProjectFrame. Any other view type
      // makes the cast throw.
      return (ProjectFrame) window.getMainView();
    }

    if( getContainer() == null )
    {
      return this;
    }

    if( async && this.operationRunner.isIdle() )
    {
      final int result =
        Dialogs.choose(
          "Open Project",
          "Where do you want to open the project?",
          "The current project will be closed if you choose to open in the current window.",
          "New Window",
          "Current Window",
          false,
          getMenuHelper() );
      // current window
      if( result == 4 )
      {
        return this;
      }
      // anything but the new window cancels
      else if( result != 8 )
      {
        return null;
      }
    }

    // Reached when the user picks New Window, when the runner is busy, or when async is false
    // while this frame already shows a workspace.
    return this.appContext.getRemoteViews().create();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SessionHandle getTab( final Selection data )
  {
    return this.outputPanel.createSelectionHandler( data );
  }

  private boolean confirmRemoval( final Set locationsRemoved, final int numRemaining )
  {
    final String title = "Project Opening";
    // There are four outcomes. No missing trees and no roots asks whether to remove the project.
    // No missing trees with roots returns false. All roots missing asks to remove. Only some
    // missing shows an information dialog and returns false.
    final int numRemoved = locationsRemoved.size();
    if( numRemoved == 0 )
    {
      if( numRemaining == 0 )
      {
        return Dialogs.confirm(
          title,
          "Do you want to remove this project?",
          "This project has no assigned working tree. If you want to provide a new location, click " + UiMessages.getCancel()
            + " and use " + this.appContext.format( ActionIds.PROJECT_OPEN_WORKING_TREE ) + ".",
          "Remove",
          true,
          getMenuHelper() );
      }
      else
      {
        return false;
      }
    }

    // A single path is named only when exactly one tree is missing. For example, 1 missing out of
    // 3 roots gives the single-path information text.
    final String singleMissingGitDir = numRemoved == 1
      ? ( (Entry) locationsRemoved.iterator().next() ).getGitDirectory().getAbsolutePath()
      : null;
    // Compares the missing count with the root count that setProject passes in. For example, 2
    // missing with 2 roots counts as all missing and leads to the remove prompt.
    final boolean allMissing = numRemoved == numRemaining;

    if( allMissing )
    {
      // free project without any working tree
      return Dialogs.confirm(
        title,
        "Do you want to remove this project?",
          ( singleMissingGitDir == null
            ? "No working tree assigned to this project is available. If they have been moved and you want to provide the new locations, click "
              + UiMessages.getCancel() + " and use " + this.appContext.format( ActionIds.PROJECT_EDIT ) + "."
            : "The working tree '" + singleMissingGitDir
              + "' is not available. If it has been moved and you want to provide the new location, click "
              + UiMessages.getCancel() + " and use " + this.appContext.format( ActionIds.PROJECT_EDIT ) + ".")
        ,
        "Remove",
        true,
        getMenuHelper() );
    }

    // shared project with some ( but not all ) working trees missing
    Dialogs.showDialog2(
      title,
      singleMissingGitDir == null
        ? numRemoved + " working trees assigned to the project are not available."
        : "The working tree '" + singleMissingGitDir + "' is not available.",
        singleMissingGitDir == null
          ? "If the working trees have been moved, use " + this.appContext.format( ActionIds.PROJECT_EDIT )
            + " to provide the new locations."
            + " Use " + this.appContext.format( ActionIds.PROJECT_REMOVE_WORKING_TREE ) + " to remove them."
          : "If the working tree has been moved, use " + this.appContext.format( ActionIds.PROJECT_EDIT ) + " to provide the new location."
            + " Use " + this.appContext.format( ActionIds.PROJECT_REMOVE_WORKING_TREE ) + " to remove it."
     ,
      getMenuHelper() );

    // After the information dialog the method always returns false, so a partly missing project is
    // kept.
    return false;
  }

  private boolean confirmClose( final boolean exit )
  {
    // Asks only when a workspace is open and the runner is busy, and returns true in every other
    // case. The command word is Exit or Close, and it appears lowercased in the question.
    if( getContainer() != null && !this.operationRunner.isIdle() )
    {
      final String command = exit ? "Exit" : "Close";

      return Dialogs.confirm(
        command,
        "Do you really want to " + command.toLowerCase() + " now?",
        "Currently running background processes will be aborted!",
        command,
        true,
        getMenuHelper() );
    }
    return true;
  }

  void applyProject( final Workspace2 workspace )
  {
    final Workspace2 oldWorkspace = getContainer();
    Checks.check( oldWorkspace != null ^ workspace != null );

    this.projectController.setFilter( workspace );

    updateTitle();
    // notifyAdded receives whichever of the new and old workspaces is non-null.
    getCoreContext().getProjectStore().notifyAdded( workspace != null ? workspace : oldWorkspace );
  }

  final void updateTitle()
  {
    // The title has an optional "name - " prefix when a workspace is open, followed by the
    // application name, a space and the author. For example, a workspace named demo gives "demo -
    // " followed by the name and author.
    final StringBuilder title = new StringBuilder();
    final Workspace2 workspace = getContainer();
    if( workspace != null )
    {
      title.append( workspace.getName3() );
      title.append( " - " );
    }

    title.append( AppVersion.getInstance().getName() );
    title.append( ' ' );
    title.append( AppVersion.getInstance().getAuthor() );

    final boolean hasEvaluationExpiry = this.appContext.getRepositories().getData().hasCommitterDate();
    final Date firstStartDate = getCoreContext().getSettingsStore().getListSettings().getExpiryDate();
    // No expiry is shown when the system property norterex.hideBetaExpirationDate is true. The
    // version's expiry is also dropped when getData().hasCommitterDate() holds and the list
    // settings' expiry date is earlier than it.
    Date expiryDate = Boolean.getBoolean( "norterex.hideBetaExpirationDate" )
      ? null
      : AppVersion.getInstance().getExpiry();
    if( hasEvaluationExpiry && firstStartDate != null && expiryDate != null && firstStartDate.getTime() < expiryDate.getTime() )
    {
      expiryDate = null;
    }

    // When an expiry date remains, it is formatted in parentheses. Otherwise the evaluation info
    // is appended to the same builder.
    if( expiryDate != null )
    {
      title.append( " (expires on " );
      title.append( getCoreContext().getSettingsStore().getDateFormat().getDateFormat2().format( expiryDate ) );
      title.append( ')' );
    }
    else
    {
      LicenseInfo.appendEvaluationInfo(
        this.appContext.getRepositories().getData(),
        getCoreContext().getSettingsStore().getListSettings(),
        getCoreContext().getSettingsStore().getDateFormat(),
        title );
    }

    setTitle( title.toString() );
  }

  void removeRepository( final ProjectUiSettings settings )
  {
    final TablePanel table = settings.getFileTable();
    final ListModelBinder selection = this.projectRegistry.getTreeSelection();
    // Reverses the attach that addRepository performs on the same file table.
    selection.detach( table );
    HashCodes.noOp();
  }

  private void addRepository( final ProjectUiSettings settings )
  {
    final TablePanel table = settings.getFileTable();
    final ListModelBinder selection = this.projectRegistry.getTreeSelection();
    // Attaches the workspace's file table to the tree selection, then applies the workspace's
    // filter configuration to the tree.
    selection.attach( table );

    this.projectRegistry.getTree().setFilter( settings.getFilterConfiguration() );
  }

  private ActionListener createRefreshListener( final RepositoryServices repositoryActions )
  {
    // The compare task takes its creation and update tasks from the repository services, and its
    // compare settings from the action settings.
    final CompareActionTask compareTask =
      new CompareActionTask(
        this.projectController,
        repositoryActions.create( this ),
        repositoryActions.getTaskForCreation( this ),
        repositoryActions.getTaskForUpdate( this ),
        repositoryActions,
        this
          .appContext
          .getConnections()
          .getSettingsStore()
          .getActionSettings()
          .getCompare() );

    // The task runs through KeyBindingAction bound to this frame. The constructor installs it as
    // the table's double-click listener.
    return new KeyBindingAction( this, compareTask );
  }
}
