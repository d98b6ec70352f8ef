package norterex;

/**
 * Accessors for project-wide settings, stores and UI state, plus a refresh hook.
 */
public interface ProjectContext
{
  SettingsStore2 getConfig();

  AcceleratorSettings getWindowHost();

  void refresh();

  ReferenceCacheStore getRepositoryView();

  TaskRunner2 getToolbarSource();

  com.miratra.norterex.ssh.CredentialStore getSshSettings();

  SettingsMaps getBrowserState();

  SettingsRegistry getViewState();

  MenuGroup getNotifier();
}
