package com.miratra.norterex.ssh;

import norterex.PanelFactoryProvider;
import norterex.PanelSettings;
import norterex.ReferenceCacheStore;

/**
 * Provider whose settings objects are private key credentials bound to the given store.
 */
final class SessionFactory implements PanelFactoryProvider {
  final ReferenceCacheStore source;

  SessionFactory(ReferenceCacheStore source) {
    this.source = source;
  }

  @Override
  public PanelSettings create() {
    return new PrivateKeyCredential(source);
  }
}
