/*
 * Starts the desktop application: printInstallHelp runs the whole startup sequence, from locating
 * the settings directory through licensing, single-instance checking, logging and class-path
 * setup, to showing the main window and scheduling update checks. Order matters: the license cache
 * gets its directory before licensing reads it, the lock check runs before the single-instance
 * server starts, and the main window is built on the event thread before the socket listener and
 * the initial project windows start. Several helpers end the process with System.exit when a step
 * cannot go on: an unusable settings directory, an expired build, a rejected license dialog or
 * another running instance.
 */
package norterex;

import com.miratra.q.core.log.util.QGlobalExceptionHandler;
import com.miratra.sc.application.macosx.ScMacOsXApplicationEventManager;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashSet;

import javax.swing.JCheckBox;

public final class NorteRexApplication extends LookAndFeelSetup {
  private String argument;

  public NorteRexApplication(String[] arguments) {
    super("norterex", "NorteRex");

    // Only a single argument is kept; with none or several the field stays null.
    if (arguments.length == 1) {
      this.argument = arguments[0];
    }
  }

  @Override
  protected void initialize() {
    SplashWindow.hideSplash();
  }

  public void printInstallHelp() {
    checkJavaVersion("1.5");

    AppDirectories defaultDirs = AppDirectories.forProduct(
        getAppName(),
        AppVersion.getInstance().getName(),
        AppVersion.getInstance().getSummary());

    PropertiesLoader properties = new PropertiesLoader(new File(defaultDirs.getSettingsDir(), "norterex.properties"),
        getAppName() + ".home");

    AppDirectories dirs = properties.reverse(defaultDirs);

    CacheFile licenseCache = new LicenseInfo();
    // Must precede any license access, since it gives the license cache its directory.
    initializeSettings(dirs, properties, licenseCache);

    EncodedNameFilter restrictedFilter = new EncodedNameFilter(licenseCache);

    SplashWindow.showSplash();
    configureJnaTmpDir(dirs.getSettingsDir());
    com.jidesoft.utils.Lm.verifyLicense("Example Vendor", "NorteRex", "YOUR_JIDE_LICENSE_KEY");
    installLookAndFeel();
    Dialogs.setImage(Icons2.getAppIcon().getImage());
    Dialogs.setSmallIcon(Icons2.getIcon32());
    Dialogs.setLargeIcon(Icons2.getIcon64());
    Toolkit.getDefaultToolkit().setDynamicLayout(true);

    // Runs before logging is installed, so a second instance can exit without touching the log
    // setup.
    checkSingleInstance(argument, dirs);
    initializeLogging(dirs.getSettingsDir());
    setupClassPath(dirs);
    installDefaultLookAndFeel();
    NativeLibraries.init();

    ShutdownHooks hooks = new ShutdownHooks();

    ProjectMenu menuBuilder = new ProjectMenu();
    MenuGroup menuModel = menuBuilder.buildProjectMenu();

    HashSet projectActions = new HashSet();
    LicenseContext licenseContext = new LicenseContext(projectActions, menuBuilder, dirs);

    ValueHolder3 keyAvailable = new ValueHolder3();
    // The result is null when the license still needs an update after activation.
    CommandResult errorCount = prepareLicensing(dirs, keyAvailable, licenseCache, restrictedFilter, licenseContext, hooks);

    LicenseType licenseType = licenseCache.getData();
    TraceLogger splashLogger = ServiceLocator.find("norterex.startup");
    splashLogger.info("License type is '" + LicenseFormatter.describeLicense(licenseContext.getSettingsStore().getListSettings(), licenseType) + "'.");
    // May be null; the listener below starts only when a server socket was obtained.
    ServerSocket lockFile = SingleInstance.startServer(dirs);
    AppState appState = new AppState(dirs, licenseCache, restrictedFilter, menuBuilder, menuModel, licenseContext, lockFile, hooks);
    // The settings, projects and credentials are written when the program ends.
    Runtime.getRuntime().addShutdownHook(new Thread("Save Settings") {
      public void run() {
        licenseContext.saveAll();
      }
    });
    Object macApplication = registerMacOsApplication(appState);

    runMainWindow(appState, macApplication);
    if (lockFile != null) {
      SingleInstance.start2(lockFile, new SocketListener(appState.getPollers(), licenseContext.getProjectStore(),
          appState.getRemoteViews(), appState.getSshService()), appState.getServices()
      );
    }

    appState.getRemoteViews().openInitial(argument, errorCount, projectActions);
    UpdateChecker.schedule(
        appState.getAutoUpdater(),
        appState.getConnections().getSettingsStore().getUpdateCheckSettings(),
        licenseCache.getData().getAuthorDate(),
        LicenseFormatter.describeLicense(appState.getConnections()
            .getSettingsStore().getListSettings(), licenseCache.getData()),
        WindowManager.instance.getDefaultContext(),
        AppVersion.getInstance().isRelease(),
        appState.createDialogs()
    );
  }

  private void initializeSettings(AppDirectories dirs, PropertiesLoader properties, CacheFile licenseCache) {
    File cacheDirectory = dirs.getSettingsDir();
    // mkdirs is tried only when the directory is absent; failing that, startup aborts with status
    // -1.
    if (!cacheDirectory.isDirectory() && !cacheDirectory.mkdirs()) {
      System.err.println("Could not find/create directory \"" + cacheDirectory.getAbsolutePath() + "\"!");
      System.exit(-1);
    }

    properties.copyResource("/norterex.properties");

    properties.loadSystemProperties();
    licenseCache.setDirectory(cacheDirectory);
  }

  private void checkSingleInstance(String argument, AppDirectories dirs) {
    File lockFile = SingleInstance.getLockFile(dirs);

    // Getting the lock means no other instance holds it, so startup continues.
    if (FileLocks.acquire(lockFile, "norterex.applock")) {
      return;
    }

    // In non-release builds the running instance is asked to exit, and after a one-second wait the
    // method returns whether or not the second acquire succeeds.
    if (!HashCodes.isReleaseBuild()) {
      SingleInstance.exitServer(dirs);
      Sleeper.sleepSeconds(1.0);
      if (FileLocks.acquire(lockFile, "smartsvn.applock")) {
        return;
      }
      return;
    } else {
      // In release builds the argument is passed to the running instance; if that works, this
      // process exits with status 0.
      if (SingleInstance.openFrame(argument, dirs)) {
        System.out.println("Switched to running instance");
        System.exit(0);
        return;
      }
    }

    // Reached only when the running instance could not take over; the user is shown the lock file
    // path before exit -1.
    SplashWindow.hideSplash();

    Form option = Dialogs.createOption(
        "NorteRex",
        "It seems that NorteRex is already running.",
        "Instead of running separate instances you can open multiple project windows in NorteRex.\n\n" +
            "If you are sure that no NorteRex instance is running any more you should delete the lock file\n" +
            lockFile.getAbsolutePath()
    );
    Alerts.showDialog(option);

    System.err.println("NorteRex instance already running.");
    System.exit(-1);
  }

  private void initializeLogging(File cacheDirectory) {
    String filterName = "log4j.properties";
    File loggingPropertiesFile = new File(cacheDirectory, "log4j.properties");
    // The default log configuration is copied only if none exists, so a user-edited file is kept.
    if (!loggingPropertiesFile.isFile()) {
      FileUtils2.copyUrl(getClass().getResource("/norterex.log4j.properties"), loggingPropertiesFile);
    }

    FatalErrorHandler.install(
        cacheDirectory,
        "NorteRex",
        AppVersion.getInstance().getFullVersion(),
        "support@vendor.example",
        Log4jLoggerFactory.fromFile(loggingPropertiesFile)
    );

    CommandAction.setLogger(Level.INFO);

    TraceLogger logger = ServiceLocator.find("norterex.system");
    logger.info(AppVersion.getInstance().getName() + " version " + AppVersion.getInstance().getFullVersion());
    ClassLoaderReport.dump(logger, LogLevel.INFO);
    ClassLoaderReport.dumpLoader(getClass().getClassLoader(), logger, LogLevel.INFO);

    QGlobalExceptionHandler.install();
  }

  private void setupClassPath(AppDirectories dirs) {
    // On macOS no extra class-path entries are added.
    if (Platform2.isMacOs()) {
      return;
    }

    File libDirectory = dirs.getInstallDir();
    LibraryClassPath classPath = LibraryClassPath.getInstance();
    classPath.addPath(libDirectory);
    classPath.addPath(new File(libDirectory, "lib"));
    classPath.addPath(new File(libDirectory, "bin"));

    // Non-release builds add one more library directory under the install directory.
    if (!HashCodes.isReleaseBuild()) {
      classPath.addPath(new File(libDirectory, "src/base/components/file/lib"));
    }
  }

  private CommandResult prepareLicensing(final AppDirectories dirs, final ValueHolder3 show, final CacheFile licenseCache,
                                         EncodedNameFilter restrictedFilter, final LicenseContext licenseContext, final TaskRunner2 runner) {
    // Exits the process first if the build has expired, so licensing never runs for it.
    applyTableHeaderFixes();
    // Activation runs when the cache needs an update or the stored settings ask for activation.
    if (licenseCache.needsUpdate() || licenseContext.getSettingsStore().getListSettings().needsActivation()) {
      // copy an existing license copy or ask the user for a license
      activateLicense(dirs, licenseCache, licenseContext, restrictedFilter, runner);

      // If activation did not produce a usable license, loading is skipped and null is returned.
      if (licenseCache.needsUpdate()) {
        return null;
      }

      show.setValue(Boolean.TRUE);
    }

    CommandResult errorCount = licenseCache.load();
    // The name filter is switched on or off from the loaded license data.
    restrictedFilter.setEnabled(licenseCache.getData().hasCommitterDate());
    return errorCount;
  }

  private void activateLicense(final AppDirectories dirs, final CacheFile licenseCache, final LicenseContext licenseContext, final EncodedNameFilter restrictedFilter, final TaskRunner2 runner) {
    // A valid license copy found under the install directory is preferred; if copying it throws,
    // the license dialog is shown instead.
    File license = licenseCache.findValidCopy(dirs.getInstallDir());
    if (license != null) {
      try {
        FileUtils2.copyFile(license, licenseCache.getFile());
        return;
      } catch (IOException error) {
        // fall back to the license dialog
      }
    }

    DialogDisplayerHolder dialogDisplayerHolder = new DialogDisplayerHolder();
    // The panel is built on the event dispatch thread, and this call returns it here.
    BasePagePanel panel = (BasePagePanel)EdtUtil.callOnEdt(
        new ToolbarProviderFactory(this, licenseContext, licenseCache, dirs, restrictedFilter,
            dialogDisplayerHolder, runner));

    SplashWindow.hideSplash();
    // A false result from the license dialog ends the process with status 1.
    if (!Alerts.showDialog(panel, dialogDisplayerHolder)) {
      System.exit(1);
    }
  }

  private Object registerMacOsApplication(AppState state) {
    if (!Platform2.isMacOs()) {
      return null;
    }

    // Any failure while registering the handler is logged as a warning and gives null, so startup
    // goes on without it.
    try {
      MacOsXEventHandler handler = new MacOsXEventHandler(this, state);
      return ScMacOsXApplicationEventManager.registerMacOsXApplication(handler);
    } catch (Exception error) {
      ServiceLocator.find("norterex.macosx").warn("Error registering Mac OS X application listener", error);
      return null;
    }
  }

  private ActionControl runMainWindow(final AppState state, final Object macApplication) {
    final WindowManager2 windowManager = state.getPollers().getFirst();
    // The main window is created on the event dispatch thread using the window manager of the
    // first poller.
    return (ActionControl)EdtUtil.callOnEdt(new SystemTrayFactory(this, state, windowManager, macApplication));
  }

  private void applyTableHeaderFixes() {
    // Returns at once unless the build has expired; an expired build shows a notice and exits with
    // status -1.
    if (!AppVersion.getInstance().isExpired()) {
      return;
    }

    SplashWindow.hideSplash();
    Alerts.showDialog(Dialogs.createCheckOption(
        BetaExpiryMessages.getExpiredTitle(),
        BetaExpiryMessages.getExpiredMessage(),
        BetaExpiryMessages.getExpiredHint(),
        (JCheckBox) null));
    System.exit(-1);
  }

  private void installDefaultLookAndFeel() {
    String key = "org.eclipse.jgit.path-encoding";
    System.setProperty(key, "");
  }
}
