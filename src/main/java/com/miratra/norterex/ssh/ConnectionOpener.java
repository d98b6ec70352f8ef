/*
 * Opens an SSH connection for a user, host and port, using the given settings and known hosts.
 */
package com.miratra.norterex.ssh;

import com.trilead.ssh2.Connection;
import com.trilead.ssh2.KnownHosts;

public interface ConnectionOpener {

  Connection connect(String username, String hostname, int port, SshConfig config, KnownHosts knownHosts);

}
