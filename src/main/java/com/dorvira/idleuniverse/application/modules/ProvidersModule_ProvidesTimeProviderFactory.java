/*
 * A Factory that hands out the ProvidersModule time source, asking the module on every get().
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

/**
 * Creates a new TimeProvider on every get().
 */
public final class ProvidersModule_ProvidesTimeProviderFactory implements Factory<ITimeProvider> {
  private final ProvidersModule module;

  public ProvidersModule_ProvidesTimeProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public ITimeProvider get() {
    // A null result is rejected with a NullPointerException, because the provides method is not
    // marked @Nullable.
    ITimeProvider provided = module.providesTimeProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor but returns the instance typed as Factory.
   */
  public static Factory<ITimeProvider> create(ProvidersModule module) {
    return new ProvidersModule_ProvidesTimeProviderFactory(module);
  }
}
