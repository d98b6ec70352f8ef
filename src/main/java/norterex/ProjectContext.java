package norterex;

/**
 * Accessors for project-wide settings, stores and UI state, plus a hook run once edits are
 * confirmed; the same members as OpenRequest, so the preferences dialog opens with it.
 */
public interface ProjectContext extends OpenRequest
{
  SettingsStore2 getSettings();

  AcceleratorSettings getSource();

  void complete();

  ReferenceCacheStore getCacheStore();

  TaskRunner2 getTaskRunner();

  com.miratra.norterex.ssh.CredentialStore getCredentials();

  SettingsMaps getSettingsMaps();

  SettingsRegistry getItemSource();

  MenuGroup getMenu();
}
