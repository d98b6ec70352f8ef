package com.miratra.norterex.ssh;

import norterex.PanelFactoryProvider;
import norterex.PanelSettings;
import norterex.ReferenceCacheStore;

/**
 * Provider whose settings objects are empty credential stores bound to the given storage.
 */
final class CredentialStoreFactory implements PanelFactoryProvider {
  final ReferenceCacheStore source;

  CredentialStoreFactory(ReferenceCacheStore source) {
    this.source = source;
  }

  public PanelSettings create() {
    return new CredentialStore(source);
  }
}
