/*
 * A Factory that asks UniverseModule for the resource manager on each get().
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.internal.Factory;

/**
 * Builds a UniverseResourceManager on the current activity (or the application) on every get().
 */
public final class UniverseModule_ProvidesResourceManagerFactory implements Factory<UniverseResourceManager> {
  private final UniverseModule module;

  public UniverseModule_ProvidesResourceManagerFactory(UniverseModule module) {
    this.module = module;
  }

  @Override
  public UniverseResourceManager get() {
    // Each get() returns whatever the module builds at that moment; a null comes back as a
    // NullPointerException, because the provides method is not marked @Nullable.
    UniverseResourceManager provided = module.providesResourceManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder equal to the constructor, returned typed as Factory.
   */
  public static Factory<UniverseResourceManager> create(UniverseModule module) {
    return new UniverseModule_ProvidesResourceManagerFactory(module);
  }
}
