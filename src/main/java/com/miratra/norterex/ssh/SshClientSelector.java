package com.miratra.norterex.ssh;

import norterex.Checks;
import norterex.ConnectionProvider;
import norterex.GitSettings;
import norterex.NoOpResult;
import norterex.ProgramException;
import norterex.RepositoryConnection;

/**
 * Chooses the SSH set-up for each git process from the git settings: a git executable must be
 * configured for any SSH set-up to be made; then the SSH transport gives the connection (its own
 * SSH client when enabled, otherwise the GIT_SSH launcher).
 */
final class SshClientSelector implements ConnectionProvider {

  private final GitSettings settings;
  private final ConnectionProvider transport;

  SshClientSelector(GitSettings settings, ConnectionProvider transport) {
    this.settings = Checks.notNull(settings);
    this.transport = Checks.notNull(transport);
  }

  public RepositoryConnection getConnection(boolean selfClosing) throws ProgramException {
    // Without a git executable no git process is started, so nothing is set up for one.
    if (settings.getGitExecutable() == null) {
      return NoOpResult.INSTANCE.getConnection(selfClosing);
    }
    return transport.getConnection(selfClosing);
  }
}
