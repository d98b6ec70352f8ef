/*
 * Facade that implements many settings and service interfaces for one repository window by
 * forwarding each getter to one of three sources: the global settings store reached through the
 * license context, the per-worktree settings found in the frame's container for a given context,
 * or objects kept in its own fields. Several methods are aliases, such as getExecutor and
 * getContext, or getPrimary and getStore. create, getTaskForCreation and getTaskForUpdate each
 * build a fresh FileCompareHandler through createRequest, combining the current action settings
 * with the shared mergeSettings instance.
 */
package norterex;

final class RepositoryServices implements TreeContext, ServiceProvider, DeleteOptionsProvider,
    PrintService, PageContext, CompareContext, Factory, ResultProvider, TransportProvider, HasRepository,
    RepositoryContext4, TwoActionSource, Settings, TaskSource {
  private final LicenseContext licenseContext;
  private final ModelPair2 preferences;
  private final ContainerModel viewModel;
  private final Callbacks repository;
  private final ResultFactory results;
  private final RepositoryAction cache;
  private final LogChooserCache paths;
  private final TaskRunner2 logger;
  /**
   * Created once and returned as is by getPathHolder, so every caller shares this one FileHolder.
   */
  private final FileHolder pathHolder = new FileHolder();
  /**
   * One MergeSettings shared by every FileCompareHandler that createRequest builds.
   */
  private final MergeSettings mergeSettings = new MergeSettings();

  /**
   * All four arguments must be non-null; appState supplies the task runner, license context and
   * preference pair, the frame serves as the container model and supplies the result factory, and
   * the path cache is built over that same result factory.
   */
  public RepositoryServices(AppState appState, ProjectFrame frame, Callbacks callbacks, RepositoryAction action) {
    Checks.notNull(appState);
    this.logger = appState.getServices();
    this.licenseContext = appState.getConnections();
    this.preferences = appState.getPollers();
    this.viewModel = Checks.notNull(frame);
    this.repository = Checks.notNull(callbacks);
    this.cache = Checks.notNull(action);
    this.results = frame.resultFactory;
    this.paths = new LogChooserCache(results);
  }

  public CompareSettings2 create(AppFrame appFrame) {
    return createRequest(appFrame);
  }

  public EditorSettings getRepository() {
    return licenseContext.getSettingsStore().getActionSettings().getOpen();
  }

  public DateFormats getConfig() {
    return licenseContext.getSettingsStore().getDateFormat();
  }

  public DateFormats getSource() {
    return getConfig();
  }

  public ResultFactory getBranchSource() {
    return results;
  }

  public LogChooserCache getPaths() {
    return paths;
  }

  public TaskRunner2 getExecutor() {
    return logger;
  }

  public TaskRunner2 getContext() {
    return logger;
  }

  public RepackSettings getModel() {
    return licenseContext.getSettingsStore().getActionSettings().getCleanup();
  }

  /**
   * Worktree-scoped getters like this one look up the worktree matching the given context in the
   * frame's container on every call, so they read that worktree's settings rather than the global
   * ones.
   */
  public CommitSettings getCommitSettings(FileResolver2 context) {
    return viewModel.getContainer().findWorktree(context).getCommitSettings();
  }

  public StatusOptions getFileStore() {
    return licenseContext.getSettingsStore().getActionSettings().getCommit();
  }

  public FetchSettings getTransport(FileResolver2 context) {
    return viewModel.getContainer().findWorktree(context).getFetchSettings();
  }

  /**
   * Unlike the worktree getters, this reads the container's own text settings and creates a new
   * converter on each call.
   */
  public Listener2 getStash() {
    return viewModel.getContainer().getSettings().getTextSettings().createConverter();
  }

  public DateConverter createView(FileResolver2 context) {
    return viewModel.getContainer().findWorktree(context).getRebaseSettings();
  }

  public SettingsHolder createService(Context context) {
    return viewModel.getContainer().findWorktree(context).getMergeSettings();
  }

  public WindowBounds getHandler() {
    return licenseContext.getSettingsStore().getUiSettings().getMergeDialog();
  }

  public DeleteOptions getDeleteOptions() {
    return viewModel.getContainer().getSettings().getRemoveSettings();
  }

  public ValueHolder getSettingsFor(Context context) {
    return viewModel.getContainer().findWorktree(context).getCherryPickSettings();
  }

  public TablePanel getSettings() {
    return licenseContext.getSettingsStore().getUiSettings().getBranchChooserTable();
  }

  public WindowBounds getRepositoryBounds() {
    return licenseContext.getSettingsStore().getUiSettings().getCommitDialog();
  }

  public Toggleable resolve(Context context) {
    return viewModel.getContainer().findWorktree(context).getPushSettings();
  }

  public WindowBounds getHeader() {
    return licenseContext.getSettingsStore().getUiSettings().getPushDialog();
  }

  public TablePanel getStore() {
    return viewModel.getContainer().getSettings().getLogSettings().getTableUiSettings();
  }

  public TablePanel getInitialState() {
    // Global log table settings, as opposed to getStore, which reads the log table settings held
    // by the container.
    return licenseContext.getSettingsStore().getActionSettings().getLog().getTableUiSettings();
  }

  public PathSettings createSettingsStore() {
    return licenseContext.getSettingsStore().getPathSettings();
  }

  public TablePanel getPrimary() {
    return getStore();
  }

  public TablePanel getSecondary() {
    return getInitialState();
  }

  public FileHolder getPathHolder() {
    return pathHolder;
  }

  public GithubSettings getOptions() {
    return licenseContext.getSettingsStore().getGithubSettings();
  }

  public GitSettings getGeneralSettings() {
    return licenseContext.getSettingsStore().getGitSettings();
  }

  public ApplyOptions getRepository3() {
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
   * Each call builds a new handler; the action settings group is read once and its compare,
   * conflict solver and open entries are passed together with the shared merge settings, the given
   * frame, this object's models and stores, and the task runner.
   */
  private FileCompareHandler createRequest(AppFrame appFrame) {
    RepoComponents settings = licenseContext.getSettingsStore().getActionSettings();
    return new FileCompareHandler(
        settings.getCompare(),
        settings.getConflictSolver(),
        settings.getOpen(),
        mergeSettings,
        appFrame,
        viewModel,
        licenseContext.getSettingsStore().getGlobalTextComponentSettings(),
        preferences.getSecond(),
        licenseContext.getAcceleratorStore(),
        licenseContext,
        licenseContext.getSettingsStore().getUiSettings(),
        cache,
        repository,
        logger);
  }
}
