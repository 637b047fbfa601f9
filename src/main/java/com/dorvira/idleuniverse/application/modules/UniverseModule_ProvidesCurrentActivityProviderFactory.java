/*
 * A Factory that returns UniverseModule's current-activity provider on every get().
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;

import dagger.internal.Factory;

/**
 * Hands out the application as the current activity provider.
 */
public final class UniverseModule_ProvidesCurrentActivityProviderFactory implements Factory<ICurrentActivityProvider> {
  private final UniverseModule module;

  public UniverseModule_ProvidesCurrentActivityProviderFactory(UniverseModule module) {
    this.module = module;
  }

  @Override
  public ICurrentActivityProvider get() {
    // Each call goes to the module; a null comes back as a NullPointerException, because the
    // provides method is not marked @Nullable.
    ICurrentActivityProvider provided = module.providesCurrentActivityProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder equal to the constructor, typed as Factory for the caller.
   */
  public static Factory<ICurrentActivityProvider> create(UniverseModule module) {
    return new UniverseModule_ProvidesCurrentActivityProviderFactory(module);
  }
}
