package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Multi-page first-run setup: usage type, Git location, SSH, progress, preferences and a closing
 * page.
 */
public final class SetupDialog extends AbstractTask {

  private static final TraceLogger LOG = ServiceLocator.find("norterex.setup");

  private final ModalInputPanel installer;
  final SetupOptions optionsStore;
  private final UsageSettings settings;
  final GitExecutablePage usagePanel;
  private final ProgressPage progress;
  private final TaskRunner2 preferences;
  private final MergeToolPanel typeOfUsage;

  public SetupDialog(CacheFile cacheFile,
                     UsageSettings settings,
                     SetupSettings options,
                     LicenseFilter filter,
                     TaskRunner2 taskRunner,
                     ParentWindow owner) {
    super(new ErrorDisplayHandler(owner));

    Checks.notNull(options);
    this.optionsStore = Checks.notNull(options.getOptions());
    this.settings = Checks.notNull(settings);

    preferences = Checks.notNull(taskRunner);

    TaskHandler handler = ActionQueue.create(taskRunner);
    installer = new ModalInputPanel(this, false, handler);

    // Shared width for the pages that take one.
    final int step1Width = 500;
    addPage(new SettingsPanel2("NorteRex", getNavigation(), step1Width));

    typeOfUsage = new MergeToolPanel("Type of Usage", settings.getUsageType(), owner, step1Width,
        cacheFile, new LicenseTexts(), options.getLicenseModel(), filter);
    addPage(typeOfUsage);

    usagePanel = new GitExecutablePage(installer, owner);
    addPage(usagePanel);

    SshPanelAdapter sshPanel = new SshPanelAdapter();
    addPage(sshPanel);
    addStepListener(sshPanel, sshPanel.getStepListener());

    progress = new ProgressPage(step1Width);
    addPage(progress);

    addPage(new PreferencesPage(options.getIntegrationSettings(), step1Width, owner));
    addPage(new ThankYouPanel(step1Width));

    setTitle(SetupTexts.getTitle());

    getNavigation().getCancelAction().setText(LicenseStrings2.getExitLabel());
  }

  @Override
  public void attachCurrent() {
    // Starts looking for a Git installation when the current page is attached.
    installer.requestInput("Looking for a Git installation", new GitPathDetector(this, settings, preferences, typeOfUsage));
  }

  @Override
  protected void onStepChanged(int newStep) {
    super.onStepChanged(newStep);

    // Only entering the third page, index 2, saves the usage file and activates progress.
    if (newStep != 2) {
      return;
    }

    try {
      typeOfUsage.saveFile();
    } catch (IOException ex) {
      // A failed save is only logged; setup carries on.
      LOG.error(ex.getMessage());
    }

    progress.activate();
  }

  public void openFolder(File path) {
    // Always dispatches to the Swing event thread, so callers may use any thread.
    EdtUtil.runOnEdt(new FileRemovalTask(this, path));
  }

  public void selectFolder(File path) {
    EdtUtil.runOnEdt(new FileCleanupTask(this, path));
  }

  public TaskRunner2 getPreferences() {
    return preferences;
  }

  public void setSaveEnabled(boolean enabled) {
    optionsStore.setSaveEnabled(enabled);
  }

}
