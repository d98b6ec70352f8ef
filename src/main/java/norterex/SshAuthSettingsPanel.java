package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import com.miratra.norterex.ssh.CredentialStore;
import com.miratra.norterex.ssh.SshClientTexts;
import com.miratra.norterex.ssh.SshPanelModel;

/**
 * Settings panel for SSH authentication settings.
 */
public final class SshAuthSettingsPanel implements TitledComponent {
  private final SshPanelModel authPanel;

  /**
   * Creates the panel.
   *
   * @param sshCredentialStore credential store used by the clear cache action.
   * @param host               parent window.
   */
  public SshAuthSettingsPanel(CredentialStore sshCredentialStore, ReferenceCacheStore cacheHandler, ErrorDisplayHandler errorHandler, ParentWindow host) {
    // The clear-cache action receives this panel before authPanel is assigned, so it must not use
    // authPanel while being built.
    final CommandAction clearPageState = createClearCacheAction(sshCredentialStore, host);
    // Capacity 2 matches the two actions added: the cache loader first, then the clear-cache
    // action.
    List autoEnabled = new ArrayList(2);
    autoEnabled.add(cacheHandler.createLoader(errorHandler, host));
    autoEnabled.add(clearPageState);
    authPanel = new SshPanelModel(autoEnabled);
  }

  public String getTitle() {
    return SshClientTexts.getClientName();
  }

  public JComponent getComponent() {
    return authPanel.getComponent();
  }

  /**
   * Loads settings.
   *
   * @param settings to read values from.
   */
  public void loadSettings(GitSettings settings) {
    authPanel.setSshEnabled(settings.isOwnSshEnabled());
  }

  /**
   * Saves settings.
   *
   * @param settings to fill.
   */
  public void saveSettings(GitSettings settings) {
    settings.setUseOwnSshClient(authPanel.isSshEnabled());
  }

  /**
   * Creates the action that clears the authentication cache.
   *
   * @param credentialStore credential store to clear.
   * @param host         parent window.
   *
   * @return created action.
   */
  private CommandAction createClearCacheAction(CredentialStore credentialStore, ParentWindow host) {
    String label = "Clear Authentication Cache";
    final CommandAction clearCache = new ClearAuthCacheAction(this, host, credentialStore);
    // The label is looked up through UiMessages before it is shown as the action name.
    clearCache.setName(UiMessages.localize(label));
    return clearCache;
  }
}
