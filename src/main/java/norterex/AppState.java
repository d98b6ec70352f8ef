/*
 * Holds the application-wide services, builds most of them once in the constructor and hands them
 * out through getters. Factory methods such as createTaskRunner and createSettingsStore build a
 * new helper around this object on each call. One BindingRegistry is shared by updateChecker and
 * pollers, and one window manager, built on the event dispatch thread, is shared by pollers and
 * statusViews. The object registers itself as a frame listener on connections before its later
 * fields are set.
 */
package norterex;

import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URL;

public final class AppState implements TextFormatter2, Callback6 {
    private final AppDirectories settings;
    private final CacheFile repositories;
    private final LicenseContext connections;
    final MenuBarProvider updateChecker;
    private final ModelPair2 pollers;
    private final ProjectMenu cache;
    final MenuGroup versionInfo;
    private final TaskQueueThread projectState;
    private final UpdateChecker autoUpdater;
    private final FileEntryStore sshRegistry;
    private final com.miratra.norterex.ssh.SshSessionRouter sshService;
    final TaskRunner2 services;
    private final int port;
    private final GravatarCache theme;
    private final TaskOwner remoteViews;
    private final RegistrationInfo statusViews;

    public AppState(AppDirectories settings, CacheFile repositories, EncodedNameFilter nameFilter, ProjectMenu cache, MenuGroup versionInfo, LicenseContext connections, ServerSocket serverSocket, TaskRunner2 services) {
        this.settings = settings;
        this.repositories = repositories;
        this.cache = cache;
        this.versionInfo = versionInfo;
        this.services = services;
        this.connections = connections;
        // Without a server socket the port is -1, so callers can tell that nothing is listening.
        this.port = serverSocket != null ? serverSocket.getLocalPort() : -1;
        this.connections.addFrameListener(this);
        // The same registry goes to both updateChecker and pollers, so bindings seen by one are
        // the ones the other works with.
        BindingRegistry registry = new BindingRegistry();
        this.updateChecker = new MenuBarProvider(this, registry, cache);
        // The window manager is created through EdtUtil.callOnEdt and cast from its Object result;
        // it is used again for statusViews at the end of the constructor.
        WindowManager2 windowManager = (WindowManager2) EdtUtil.callOnEdt(new ComponentFactory(this));
        this.pollers = new ModelPair2(windowManager, registry);
        this.projectState = new TaskQueueThread("Project-State");
        AppVersion appVersion = AppVersion.getInstance();
        // Update checks stay on unless the system property norterex.disable-check-for-new-version
        // is "true". The query carries the license type, the getAuthor() value and os.name.
        this.autoUpdater = new UpdateChecker(buildUpdateUrl(repositories.getData(), appVersion, this.connections.getSettingsStore().getListSettings()), appVersion, !Boolean.getBoolean("norterex.disable-check-for-new-version"));
        this.sshRegistry = new FileRefRegistry();
        this.sshService = new com.miratra.norterex.ssh.SshClient(services);
        this.theme = GravatarCache.DEFAULT;
        this.remoteViews = new TaskOwner(this, nameFilter);
        this.statusViews = new RegistrationInfo(this, nameFilter, windowManager);
    }

    /**
     * Flushes the bindings in the second part of pollers before refreshing all window menus.
     */
    public void execute() {
        this.pollers.getSecond().flushAll();
        WindowMenus.refreshAll();
    }

    /**
     * Rendering is left to LogPrefixer, which is given the action together with versionInfo and
     * cache.
     */
    public String format(ActionId actionId) {
        return LogPrefixer.renderToString(actionId, this.versionInfo, this.cache);
    }

    public LicenseContext getConnections() {
        return this.connections;
    }

    public CacheFile getRepositories() {
        return this.repositories;
    }

    public ModelPair2 getPollers() {
        return this.pollers;
    }

    /**
     * Each call returns a new FilterFactory bound to this state; no instance is kept.
     */
    public CommandActionProvider createTaskRunner() {
        return new FilterFactory(this);
    }

    public MenuGroup getVersionInfo() {
        return this.versionInfo;
    }

    public ProjectMenu getCache() {
        return this.cache;
    }

    public TaskQueueThread getProjectState() {
        return this.projectState;
    }

    public UpdateChecker getAutoUpdater() {
        return this.autoUpdater;
    }

    public QueryParamSource createDialogs() {
        return new UpdateQueryBuilder(this);
    }

    public FileEntryStore getSshRegistry() {
        return this.sshRegistry;
    }

    public com.miratra.norterex.ssh.SshSessionRouter getSshService() {
        return this.sshService;
    }

    public TaskRunner2 getServices() {
        return this.services;
    }

    public int getPort() {
        return this.port;
    }

    public ProjectContext createProjectContext() {
        return new OwnerBridge(this);
    }

    public GravatarCache getTheme() {
        return this.theme;
    }

    public TaskOwner getRemoteViews() {
        return this.remoteViews;
    }

    public ChangeSource2 getStatusViews() {
        return this.statusViews;
    }

    /**
     * The store is built on each call from settings, the license type in repositories and the
     * settings store of connections.
     */
    public AboutDialogOpener createSettingsStore() {
        return new AboutDialogOpener(this.settings, this.repositories.getData(), this.connections.getSettingsStore());
    }

    /**
     * The base address comes from the norterex.check-for-new-version-url system property when it
     * is set, or the built-in default when it is not; type, version and os are appended as query
     * parameters.
     */
    private static URL buildUpdateUrl(LicenseType licenseType, AppVersion appVersion, LicenseFormatter licenseFormatter) {
        try {
            return new URL(System.getProperty("norterex.check-for-new-version-url", "http://www.vendor.example/product/autoupdate") + "?type=" + LicenseFormatter.describeLicense(licenseFormatter, licenseType) + "&version=" + appVersion.getAuthor() + "&os=" + System.getProperty("os.name"));
        } catch (MalformedURLException e) {
            // A malformed address yields null, and that null is what the constructor passes to
            // UpdateChecker.
            return null;
        }
    }
}
