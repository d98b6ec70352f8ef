package com.miratra.norterex.ssh;

import norterex.Checks;
import norterex.CredentialBackend;
import norterex.PanelSettings;
import norterex.SettingsReader;
import norterex.SettingsStore;
import norterex.ToolException;
import norterex.TreeDataAccess;

/**
 * Base class for SSH authentication settings; it keeps credentials in the given backend, which
 * must be non-null.
 */
public abstract class AbstractSshAuth implements PanelSettings {
  private final CredentialBackend backend;

  protected AbstractSshAuth(CredentialBackend backend) {
    this.backend = Checks.notNull(backend);
  }

  protected final void storeCredential(SettingsStore store, String key, TreeDataAccess password) {
    backend.writeEntry(store, key, password);
  }

  protected final TreeDataAccess loadCredential(SettingsReader reader, String key) throws ToolException {
    return backend.readEntry(reader, key);
  }

  /**
   * Reuses the existing credential, or starts a new one from the backend's snapshot when there is
   * none.
   */
  protected final TreeDataAccess defaultCredential(TreeDataAccess existing) {
    return existing != null ? existing : backend.getSnapshot();
  }

  public final void visit(SettingsStore store) throws ToolException {
    writeState(store);
  }

  public final void visit(SettingsReader reader) throws ToolException {
    readState(reader);
  }

  protected abstract void writeState(SettingsStore store) throws ToolException;

  protected abstract void readState(SettingsReader reader) throws ToolException;
}
