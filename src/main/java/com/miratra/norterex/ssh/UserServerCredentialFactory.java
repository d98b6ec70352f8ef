package com.miratra.norterex.ssh;

import norterex.PanelFactoryProvider;
import norterex.PanelSettings;
import norterex.ReferenceCacheStore;

/**
 * Provider whose settings objects are user and server credentials bound to the given store;
 * user and server are filled in when the settings are read.
 */
final class UserServerCredentialFactory implements PanelFactoryProvider {
  final ReferenceCacheStore source;

  UserServerCredentialFactory(ReferenceCacheStore source) {
    this.source = source;
  }

  public PanelSettings create() {
    return new SshAuth(source);
  }
}
