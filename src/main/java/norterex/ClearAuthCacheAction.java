/*
 * Empties the credential store only after the user confirms a dialog shown over the owner window;
 * declining leaves the store untouched.
 */
package norterex;

import com.miratra.norterex.ssh.CredentialStore;

class ClearAuthCacheAction extends CommandAction {

  final ParentWindow owner;
  final CredentialStore store;
  final SshAuthSettingsPanel provider;

  ClearAuthCacheAction(SshAuthSettingsPanel provider, ParentWindow owner, CredentialStore store) {
    this.provider = provider;
    this.owner = owner;
    this.store = store;
  }

  @Override
  public void perform() {
    if (!Dialogs.confirm("Clear Authentication Cache",
        "Are you sure to clear the authentication cache?",
        "You will have to re-enter all authentication details.",
        "Clear",
        false, owner)) {
      return;
    }

    // The store is cleared only when Dialogs.confirm returns true.
    store.clear();
  }

}
