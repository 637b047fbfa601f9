/*
 * A Factory that asks ServicesModule for a NetworkService on each get() and throws when the result
 * is null.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.internal.Factory;

/**
 * Creates a new NetworkService on every get().
 */
public final class ServicesModule_ProvidesNetworkServiceFactory implements Factory<NetworkService> {
  private final ServicesModule module;

  public ServicesModule_ProvidesNetworkServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public NetworkService get() {
    // Any null the module returns becomes a NullPointerException here, not a null dependency
    // further down.
    NetworkService provided = module.providesNetworkService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor, typed as Factory.
   */
  public static Factory<NetworkService> create(ServicesModule module) {
    return new ServicesModule_ProvidesNetworkServiceFactory(module);
  }
}
