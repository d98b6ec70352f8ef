/*
 * Holds SSH connection options in which null means unset. Two configurations can therefore be
 * merged field by field, and the remaining gaps filled with defaults.
 */
package com.miratra.norterex.ssh;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import norterex.Checks;

public final class SshConfig {

  String user;
  String host;
  Integer port;
  String identityPath;
  List authMethods;
  List hostKeyAlgorithms;
  Boolean compression;
  String displayName;
  Integer retries;
  Boolean tryAgent;
  Boolean reuseConnection;

  /**
   * The value goes through Checks.notNull, so the user must be set, e.g. by applyDefaults, before
   * it is read.
   */
  public String getUser() {
    return (String)Checks.notNull((Object)user);
  }

  public String getHost() {
    return (String)Checks.notNull((Object)host);
  }

  /**
   * No identity path gives null. Otherwise the path is resolved through SshFiles together with
   * this configuration.
   */
  public File getIdentityFile() {
    return identityPath == null ? null : SshFiles.resolveIdentityFile(this, identityPath);
  }

  public List getHostKeyAlgorithms() {
    return (List)Checks.notNull(hostKeyAlgorithms);
  }

  /**
   * Only null fields are filled, so values set earlier or taken over in a merge survive: a port of
   * 2222 stays, while a null port becomes 22.
   */
  final void applyDefaults() {
    if (user == null) {
      user = System.getProperty("user.name");
    }

    if (port == null) {
      port = 22;
    }

    if (authMethods == null) {
      authMethods = Collections.unmodifiableList(Arrays.asList("publickey", "keyboard-interactive", "password"));
    }

    if (compression == null) {
      compression = false;
    }

    if (hostKeyAlgorithms == null) {
      hostKeyAlgorithms = Collections.unmodifiableList(Arrays.asList("ssh-rsa", "ssh-dss"));
    }

    if (retries == null) {
      retries = 3;
    }

    // Falls back to the host, which is itself still null if no host was set.
    if (displayName == null) {
      displayName = host;
    }

    if (tryAgent == null) {
      tryAgent = true;
    }

    if (reuseConnection == null) {
      reuseConnection = true;
    }
  }

  /**
   * Each output field takes the primary's value when it is non-null, else the secondary's; e.g.
   * primary port null and secondary port 2200 gives 2200. Lists are shared by reference. The
   * output may be one of the inputs, since each field is read before it is written.
   */
  static void merge(SshConfig primary, SshConfig secondary, SshConfig output) {
    output.user = (String)firstNonNull(primary.user, secondary.user);
    output.host = (String)firstNonNull(primary.host, secondary.host);
    output.port = (Integer)firstNonNull(primary.port, secondary.port);
    output.identityPath = (String)firstNonNull(primary.identityPath, secondary.identityPath);
    output.authMethods = (List)firstNonNull(primary.authMethods, secondary.authMethods);
    output.hostKeyAlgorithms = (List)firstNonNull(primary.hostKeyAlgorithms, secondary.hostKeyAlgorithms);
    output.compression = (Boolean)firstNonNull(primary.compression, secondary.compression);
    output.displayName = (String)firstNonNull(primary.displayName, secondary.displayName);
    output.retries = (Integer)firstNonNull(primary.retries, secondary.retries);
    output.tryAgent = (Boolean)firstNonNull(primary.tryAgent, secondary.tryAgent);
    output.reuseConnection = (Boolean)firstNonNull(primary.reuseConnection, secondary.reuseConnection);
  }

  private static Object firstNonNull(Object a, Object b) {
    return (a == null) ? b : a;
  }
}
