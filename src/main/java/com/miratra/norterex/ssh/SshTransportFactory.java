package com.miratra.norterex.ssh;

import java.io.File;

import norterex.ConnectionProvider;
import norterex.GitEnvironment;
import norterex.GitSettings;
import norterex.NoOpResult;
import norterex.ParentWindow;
import norterex.ProgramException;
import norterex.RepositoryConnection;
import norterex.TaskRunner2;

public final class SshTransportFactory implements ConnectionProvider {

  private final SshSessionRouter backend;
  private final CredentialStore keyStore;
  private final File tempDir;
  private final int retries;
  private final boolean sshEnabled;
  private final TaskRunner2 callbacks;
  private final ParentWindow options;

  /**
   * SSH is active only when the settings enable it and retries is positive; zero retries disables
   * it.
   */
  public static ConnectionProvider create(SshSessionRouter backend, GitSettings settings, CredentialStore keyStore, TaskRunner2 callbacks, int retries, ParentWindow options) {
    SshTransportFactory transport = new SshTransportFactory(backend, keyStore, GitEnvironment.getDefault(), retries, settings.isOwnSshEnabled() && retries > 0, callbacks, options);
    return new SshClientSelector(settings, transport);
  }

  private SshTransportFactory(SshSessionRouter backend, CredentialStore keyStore, File tempDir, int retries, boolean sshEnabled, TaskRunner2 callbacks, ParentWindow options) {
    this.backend = backend;
    this.keyStore = keyStore;
    this.tempDir = tempDir;
    this.retries = retries;
    this.sshEnabled = sshEnabled;
    this.callbacks = callbacks;
    this.options = options;
  }

  public RepositoryConnection getConnection(boolean selfClosing) throws ProgramException {
    // Without self-closing connections, the no-op result is always returned.
    if (!selfClosing) {
      return NoOpResult.INSTANCE.getConnection(selfClosing);
    }

    // Enabled SSH uses the launcher script with the built-in connector; otherwise the Git SSH
    // launcher is used.
    if (this.sshEnabled) {
      return new LauncherScriptWriter(tempDir, retries, backend, callbacks, SshConnector.create(keyStore, options));
    }

    return new GitSshLauncher(tempDir, callbacks);
  }

}
