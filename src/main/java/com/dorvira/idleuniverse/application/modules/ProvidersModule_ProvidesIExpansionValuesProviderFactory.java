/*
 * Supplies IExpansionValuesProvider by resolving an ISchemaProvider and passing it to
 * ProvidersModule.providesIExpansionValuesProvider each time get() is called, failing on a null
 * result.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesIExpansionValuesProviderFactory implements Factory<IExpansionValuesProvider> {
  private final ProvidersModule module;

  private final Provider<ISchemaProvider> schemaProvider;

  public ProvidersModule_ProvidesIExpansionValuesProviderFactory(ProvidersModule module,
      Provider<ISchemaProvider> schemaProvider) {
    this.module = module;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public IExpansionValuesProvider get() {
    // The factory keeps no instance, so each call performs a fresh schema provider lookup.
    IExpansionValuesProvider provider = module.providesIExpansionValuesProvider(schemaProvider.get());
    // A null from the module method breaks the binding's non-null contract, so it fails here with
    // NullPointerException instead of reaching the class being injected.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static Factory<IExpansionValuesProvider> create(ProvidersModule module,
      Provider<ISchemaProvider> schemaProvider) {
    return new ProvidersModule_ProvidesIExpansionValuesProviderFactory(module, schemaProvider);
  }
}
