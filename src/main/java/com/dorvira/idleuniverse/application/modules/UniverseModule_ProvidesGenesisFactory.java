/*
 * Builds IGenesis from a UniverseSchemaProvider, an IPricesCalculator and an
 * IExpansionValuesProvider, resolved in that order inside get() and passed to
 * UniverseModule.providesGenesis, which constructs a new Genesis. Neither this factory nor the
 * unscoped module binding caches anything, so each call returns a separate Genesis.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesGenesisFactory implements Factory<IGenesis> {
  private final UniverseModule module;

  /**
   * Typed to the concrete UniverseSchemaProvider rather than ISchemaProvider, to match the
   * parameter of providesGenesis.
   */
  private final Provider<UniverseSchemaProvider> schemaProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  private final Provider<IExpansionValuesProvider> expansionValuesProvider;

  public UniverseModule_ProvidesGenesisFactory(UniverseModule module,
      Provider<UniverseSchemaProvider> schemaProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<IExpansionValuesProvider> expansionValuesProvider) {
    this.module = module;
    this.schemaProvider = schemaProvider;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
    this.expansionValuesProvider = expansionValuesProvider;
  }

  @Override
  public IGenesis get() {
    // The expansion values provider depends on ISchemaProvider, which is itself built from
    // UniverseSchemaProvider. One get() may therefore resolve the schema chain twice unless those
    // bindings are scoped.
    IGenesis genesis = module.providesGenesis(schemaProvider.get(), pricesCalculatorProvider.get(), expansionValuesProvider.get());
    if (genesis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return genesis;
  }

  public static Factory<IGenesis> create(UniverseModule module,
      Provider<UniverseSchemaProvider> schemaProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<IExpansionValuesProvider> expansionValuesProvider) {
    return new UniverseModule_ProvidesGenesisFactory(module, schemaProvider, pricesCalculatorProvider, expansionValuesProvider);
  }
}
