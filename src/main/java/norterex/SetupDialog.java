/*
 * A setup wizard with seven content pages added in order: a titled settings page, a usage-type
 * page, a Git executable page, an SSH page shown only when own SSH support is reported, a progress
 * page, a page for GitHub settings and a thank-you page. Attaching starts a search for a Git
 * installation through the modal input panel. Finishing with step 2 saves the usage file and
 * resets the progress page.
 */
package norterex;

import java.io.File;
import java.io.IOException;

public final class SetupDialog extends AbstractTask {

  private static final TraceLogger LOG = ServiceLocator.find("norterex.setup");

  private final ModalInputPanel installer;
  final GitSettings optionsStore;
  private final AppDirectories settings;
  final GitExecutablePage usagePanel;
  private final ComponentPanel progress;
  private final TaskRunner2 preferences;
  private final MergeToolPanel typeOfUsage;

  public SetupDialog(CacheFile cacheFile,
                     AppDirectories settings,
                     SettingsStore2 options,
                     EncodedNameFilter filter,
                     TaskRunner2 taskRunner,
                     ParentWindow owner) {
    super(new ErrorDisplayHandler(owner));

    Checks.notNull(options);
    this.optionsStore = Checks.notNull(options.getGitSettings());
    this.settings = Checks.notNull(settings);

    preferences = Checks.notNull(taskRunner);

    TaskHandler handler = ActionQueue.create(taskRunner);
    // The input panel runs its work through a queue built on the given task runner.
    installer = new ModalInputPanel(this, false, handler);

    // All pages share this width of 500.
    final int step1Width = 500;
    addContent(new SettingsPanel2("NorteRex", getActionBar(), step1Width));

    typeOfUsage = new MergeToolPanel("Type of Usage", settings.getSettingsDir(), owner, step1Width,
        cacheFile, new LicenseTexts(), options.getListSettings(), filter);
    addContent(typeOfUsage);

    usagePanel = new GitExecutablePage(installer, owner);
    addContent(usagePanel);

    SshPanelAdapter sshPanel = new SshPanelAdapter();
    addContent(sshPanel);
    showItemState(sshPanel, GitSettings.isOwnSshSupported());

    progress = new ComponentPanel(step1Width);
    addContent(progress);

    addContent(new SettingsPanel3(options.getGithubSettings(), step1Width, owner));
    addContent(new ThankYouPanel(step1Width));

    setTitle(SetupStrings.getSetupTitle());

    // The help action is relabelled with the exit label.
    getActionBar().getHelpAction().setName(LicenseStrings2.getExitLabel());
  }

  @Override
  public void attachCurrent() {
    installer.requestInput("Looking for a Git installation", new GitPathDetector(this, settings, preferences, typeOfUsage));
  }

  @Override
  protected void setResult(int newStep) {
    super.setResult(newStep);

    // Only closing with result 2 (finished) saves the usage file and writes the user information.
    if (newStep != 2) {
      return;
    }

    try {
      typeOfUsage.saveFile();
    } catch (IOException ex) {
      // A save failure is only logged, and the progress page is still reset.
      LOG.error(ex.getMessage());
    }

    progress.reset();
  }

  public void openFolder(File path) {
    // Both folder methods hand their tasks to the event dispatch thread.
    EdtUtil.runOnEdt(new FileRemovalTask(this, path));
  }

  public void selectFolder(File path) {
    EdtUtil.runOnEdt(new FileCleanupTask(this, path));
  }

  public TaskRunner2 getPreferences() {
    return preferences;
  }

  public void setSaveEnabled(boolean enabled) {
    // Stores the flag as the use-own-SSH-client setting in the Git settings.
    optionsStore.setUseOwnSshClient(enabled);
  }

}
