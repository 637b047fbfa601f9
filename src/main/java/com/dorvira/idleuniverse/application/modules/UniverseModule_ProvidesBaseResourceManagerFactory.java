/*
 * Exposes UniverseResourceManager under the ResourceManager type by resolving one manager and
 * passing it through UniverseModule.providesBaseResourceManager on each get().
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesBaseResourceManagerFactory implements Factory<ResourceManager> {
  private final UniverseModule module;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public UniverseModule_ProvidesBaseResourceManagerFactory(UniverseModule module,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ResourceManager get() {
    // The underlying binding is unscoped, so each get() yields a fresh manager whose context is
    // the current activity if there is one, and the application otherwise.
    ResourceManager manager = module.providesBaseResourceManager(resourceManagerProvider.get());
    // Null can only come from the resource manager provider, because the module returns its
    // argument unchanged.
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<ResourceManager> create(UniverseModule module,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new UniverseModule_ProvidesBaseResourceManagerFactory(module, resourceManagerProvider);
  }
}
