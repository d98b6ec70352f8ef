package norterex;

/**
 * One object serving all these service interfaces for a project frame, resolving settings on each
 * call.
 */
final class RepositoryServices implements ServiceContext, ServiceProvider, DeleteOptionsProvider,
    PathProvider, StoreProvider, Factory, ResultProvider, TransportProvider, HasRepository,
    RepositoryContext4, ViewProvider, Settings, TaskSource {
  private final LicenseContext licenseContext;
  private final ModelPair2 preferences;
  private final ContainerModel viewModel;
  private final Callbacks repository;
  private final RepositoryAction cache;
  private final LogChooserCache paths;
  private final TaskRunner2 logger;

  public RepositoryServices(AppState appState, ProjectFrame frame, Callbacks callbacks, RepositoryAction action) {
    // The frame, callbacks and action must be non-null.
    Checks.notNull(appState);
    this.logger = appState.getServices();
    this.licenseContext = appState.getConnections();
    this.preferences = appState.getPollers();
    this.viewModel = (ContainerModel) Checks.notNull(frame);
    this.repository = (Callbacks) Checks.notNull(callbacks);
    this.cache = (RepositoryAction) Checks.notNull(action);
    this.paths = new LogChooserCache(callbacks);
  }

  /**
   * This and the two task getters below each build a new handler, which serves all three types.
   */
  public CompareSettings2 create(AppFrame appFrame) {
    return createRequest(appFrame);
  }

  public EditorSettings getRepository() {
    return licenseContext.getSettingsStore().getActionSettings().getOpen();
  }

  public DateFormats getConfig() {
    return licenseContext.getSettingsStore().getItemState();
  }

  public ResultFactory getRepository4() {
    return repository;
  }

  public LogChooserCache getPaths() {
    return paths;
  }

  public TaskRunner2 getTaskRunner() {
    return logger;
  }

  public RepackSettings getModel() {
    return licenseContext.getSettingsStore().getActionSettings().getCleanup();
  }

  /**
   * Per-context getters resolve through the frame's container on every call, so nothing is cached
   * here.
   */
  public CommitSettings getBlame(Context context) {
    return viewModel.getContainer().forContext(context).getCommitSettings();
  }

  public StatusOptions getFileStore() {
    return licenseContext.getSettingsStore().getActionSettings().getCommit();
  }

  public FetchSettings getTransport(Context context) {
    return viewModel.getContainer().forContext(context).getFetchSettings();
  }

  public Listener2 getStash() {
    return viewModel.getContainer().getItems().getListeners().getListener2();
  }

  public DateConverter createView(Context context) {
    return viewModel.getContainer().forContext(context).getDateConverter();
  }

  public SettingsHolder createService(Context context) {
    return viewModel.getContainer().forContext(context).getSettingsHolder();
  }

  /**
   * Layout and store getters also read the settings store at call time, so later changes are seen.
   */
  public WindowBounds getHandler() {
    return licenseContext.getSettingsStore().getLayout().getMain();
  }

  public DeleteOptions getDeleteOptions() {
    return viewModel.getContainer().getItems().getDeleteOptions();
  }

  public Credentials getSettingsFor(Context context) {
    return viewModel.getContainer().forContext(context).getCredentials();
  }

  public TablePanel getSettings() {
    return licenseContext.getSettingsStore().getLayout().getTablePanel();
  }

  public WindowBounds getRepositoryBounds() {
    return licenseContext.getSettingsStore().getLayout().getRepositoryBounds();
  }

  public Toggleable resolve(Context context) {
    return viewModel.getContainer().forContext(context).getToggleable();
  }

  public WindowBounds getHeader() {
    return licenseContext.getSettingsStore().getLayout().getHeader();
  }

  public TablePanel getHistory() {
    return viewModel.getContainer().getItems().getHistory().getPanel();
  }

  public TablePanel getBookmarks() {
    return licenseContext.getSettingsStore().getActionSettings().getLog().getPanel();
  }

  public PathSettings createSettingsStore() {
    return licenseContext.getSettingsStore().getPathSettings();
  }

  public GeneralSettings getGeneralSettings() {
    return licenseContext.getSettingsStore().getGeneralSettings();
  }

  public ApplyOptions getApplyOptions() {
    return licenseContext.getSettingsStore().getActionSettings().getStash();
  }

  public LicenseContext getOwner() {
    return licenseContext;
  }

  public FileCompareAction getTaskForCreation(AppFrame appFrame) {
    return createRequest(appFrame);
  }

  public Consumer getTaskForUpdate(AppFrame appFrame) {
    return createRequest(appFrame);
  }

  /**
   * Everything the handler needs is gathered at call time.
   */
  private FileCompareHandler createRequest(AppFrame appFrame) {
    RepoComponents settings = licenseContext.getSettingsStore().getActionSettings();
    return new FileCompareHandler(
        settings.getCompare(),
        settings.getConflictSolver(),
        settings.getOpen(),
        licenseContext.getSettingsStore().getDirectoryStore(),
        appFrame,
        viewModel,
        licenseContext.getSettingsStore().getPaths(),
        preferences.getSecond(),
        licenseContext.getAcceleratorStore(),
        licenseContext,
        licenseContext.getSettingsStore().getUiSettings(),
        cache,
        repository,
        logger);
  }
}
