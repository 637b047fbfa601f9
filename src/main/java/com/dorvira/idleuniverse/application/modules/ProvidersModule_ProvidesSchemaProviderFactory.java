/*
 * Produces the interface-typed ISchemaProvider from the concrete UniverseSchemaProvider: get()
 * resolves the concrete instance, lets ProvidersModule.providesSchemaProvider choose what to
 * expose, and fails fast on null.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesSchemaProviderFactory implements Factory<ISchemaProvider> {
  private final ProvidersModule module;

  private final Provider<UniverseSchemaProvider> universeSchemaProvider;

  public ProvidersModule_ProvidesSchemaProviderFactory(ProvidersModule module,
      Provider<UniverseSchemaProvider> universeSchemaProvider) {
    this.module = module;
    this.universeSchemaProvider = universeSchemaProvider;
  }

  @Override
  public ISchemaProvider get() {
    // This factory holds no instance of its own, so whether the same UniverseSchemaProvider comes
    // back each time depends only on the scope of the injected provider.
    ISchemaProvider provider = module.providesSchemaProvider(universeSchemaProvider.get());
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static Factory<ISchemaProvider> create(ProvidersModule module,
      Provider<UniverseSchemaProvider> universeSchemaProvider) {
    return new ProvidersModule_ProvidesSchemaProviderFactory(module, universeSchemaProvider);
  }
}
