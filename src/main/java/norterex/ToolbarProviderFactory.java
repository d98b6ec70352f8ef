/*
 * Supplies the setup page: a SetupWizard when SetupWizard.accepts the stored list settings, and a
 * SetupDialog otherwise.
 */
package norterex;

class ToolbarProviderFactory implements Supplier {
  final LicenseContext license;
  final CacheFile cacheFile;
  final AppDirectories directories;
  final EncodedNameFilter nameFilter;
  final DialogDisplayerHolder displayerHolder;
  final TaskRunner2 taskRunner;
  final NorteRexApplication application;

  ToolbarProviderFactory(NorteRexApplication application, LicenseContext license, CacheFile cacheFile, AppDirectories directories, EncodedNameFilter nameFilter, DialogDisplayerHolder displayerHolder, TaskRunner2 taskRunner) {
    this.application = application;
    this.license = license;
    this.cacheFile = cacheFile;
    this.directories = directories;
    this.nameFilter = nameFilter;
    this.displayerHolder = displayerHolder;
    this.taskRunner = taskRunner;
  }

  public BasePagePanel get() {
    // The choice is made again on each get. Both pages share the cache file, directories, settings
    // store, name filter and displayer holder, and only SetupDialog also takes the task runner.
    return SetupWizard.accepts(license.getSettingsStore().getListSettings()) ? new SetupWizard(cacheFile, directories, license.getSettingsStore(), nameFilter, displayerHolder) : new SetupDialog(cacheFile, directories, license.getSettingsStore(), nameFilter, taskRunner, displayerHolder);
  }
}
