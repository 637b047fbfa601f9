/*
 * Creates UniverseSchemaProvider from a UniverseResourceManager: get() resolves the manager,
 * passes it to ProvidersModule.providesUniverseSchemaProvider and throws on a null result. The
 * schema and genesis factories take their UniverseSchemaProvider through a provider of this type.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesUniverseSchemaProviderFactory implements Factory<UniverseSchemaProvider> {
  private final ProvidersModule module;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public ProvidersModule_ProvidesUniverseSchemaProviderFactory(ProvidersModule module,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public UniverseSchemaProvider get() {
    // UniverseResourceManager is bound by UniverseModule.providesResourceManager, which is
    // unscoped, so each get() here can receive a newly built manager tied to whichever context was
    // current at that moment.
    UniverseSchemaProvider provider = module.providesUniverseSchemaProvider(resourceManagerProvider.get());
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static Factory<UniverseSchemaProvider> create(ProvidersModule module,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new ProvidersModule_ProvidesUniverseSchemaProviderFactory(module, resourceManagerProvider);
  }
}
