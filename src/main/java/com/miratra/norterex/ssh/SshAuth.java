package com.miratra.norterex.ssh;

import java.io.File;

import norterex.CompareUtils;
import norterex.CredentialBackend;
import norterex.PasswordCancelledException;
import norterex.SettingsReader;
import norterex.SettingsStore;
import norterex.StringUtils;
import norterex.ToolException;
import norterex.TreeDataAccess;
import norterex.ValueSupplier;

/**
 * Credentials for one user and server: either a private key or a stored password, never both at
 * once.
 */
final class SshAuth extends AbstractSshAuth {
  private String user;
  private String server;
  private PrivateKeyCredential privateKey;
  private TreeDataAccess passwordCredential;

  public SshAuth(final CredentialBackend backend) {
    super(backend);
  }

  public SshAuth(String user, String server, final CredentialBackend backend) {
    super(backend);
    this.user = user;
    this.server = server;
  }

  public PrivateKeyCredential getPrivateKey() {
    return privateKey;
  }

  /**
   * False until user and server are known; with a key it is true only when no password is stored
   * and a key file exists.
   */
  public boolean requiresPassphrase() {
    if (user == null || server == null) {
      return false;
    }

    return privateKey != null ? passwordCredential == null && privateKey.hasKeyFile() : passwordCredential != null;
  }

  public File getKeyFile() {
    return privateKey != null ? privateKey.getKeyFile() : null;
  }

  public boolean hasPasswordCredential() {
    return passwordCredential != null;
  }

  public boolean matches(String user, String server) {
    return CompareUtils.areEqual((Object)user, (Object)this.user) && CompareUtils.areEqual((Object)server, (Object)this.server);
  }

  /**
   * Without a private key, a password credential must be present; a null read is turned into an
   * empty string.
   */
  public SshLogin createLogin(ValueSupplier password) throws PasswordCancelledException {
    File keyFile = null;
    String keyPassphrase = null;
    String passwordString = null;
    boolean useAgent;
    if (privateKey != null) {
      keyFile = privateKey.getKeyFile();
      keyPassphrase = privateKey.getPassphrase(password);
      useAgent = privateKey.isAvailable();
    } else {
      passwordString = StringUtils.nullToEmpty(passwordCredential.read(password));
      useAgent = passwordCredential.isAvailable();
    }
    return new SshLogin(keyFile, keyPassphrase, passwordString, useAgent);
  }

  public void setCredentials(
      PrivateKeyCredential privateKey,
      String password,
      boolean save,
      ValueSupplier masterPassword
  ) throws PasswordCancelledException {
    // Setting one kind of credential clears the other, so SshLogin receives either a key or a
    // password.
    if (privateKey != null) {
      this.privateKey = privateKey;
      this.passwordCredential = null;
    } else {
      // Reuses the existing password entry when there is one, so it is updated in place in the
      // backend.
      TreeDataAccess encrypted = defaultCredential(passwordCredential);
      encrypted.write(password, save, masterPassword);
      this.passwordCredential = encrypted;
      this.privateKey = null;
    }
  }

  public void writeState(SettingsStore store) throws ToolException {
    store.setString("user", this.user);
    store.setString("server", this.server);
    store.putValue("privateKey", this.privateKey);
    storeCredential(store, "password", passwordCredential);
  }

  public void readState(SettingsReader store) throws ToolException {
    // Missing keys keep the current values as defaults.
    user = store.getString("user", user);
    server = store.getString("server", server);
    privateKey = (PrivateKeyCredential)store.readValue("privateKey", privateKey);
    this.passwordCredential = loadCredential(store, "password");
  }
}
