/*
 * Builds the scientists logic by passing the concrete UniverseSchemaProvider, the player logic and
 * the expansion logic to LogicModule.providesScientistsLogic. Unlike the bonus and construction
 * factories, its schema provider is typed to the concrete class rather than ISchemaProvider.
 * Nothing is cached here, so every get() call constructs a new ScientistsLogic.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesScientistsLogicFactory implements Factory<IScientistsLogic> {
  private final LogicModule module;

  private final Provider<UniverseSchemaProvider> schemaProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IExpansionLogic> expansionLogicProvider;

  public LogicModule_ProvidesScientistsLogicFactory(
      LogicModule module,
      Provider<UniverseSchemaProvider> schemaProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider) {
    this.module = module;
    this.schemaProvider = schemaProvider;
    this.playerLogicProvider = playerLogicProvider;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  /**
   * Dependencies are fetched in order: schema provider, player logic, expansion logic. Each may
   * build its own graph before the next fetch.
   */
  @Override public IScientistsLogic get() {  
    IScientistsLogic provided = module.providesScientistsLogic(schemaProvider.get(), playerLogicProvider.get(), expansionLogicProvider.get());
    // Throws only if providesScientistsLogic is altered to return null, since the module builds a
    // new object each time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, typed as Factory<IScientistsLogic>.
   */
  public static Factory<IScientistsLogic> create(
      LogicModule module,
      Provider<UniverseSchemaProvider> schemaProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider) {  
    return new LogicModule_ProvidesScientistsLogicFactory(module, schemaProvider, playerLogicProvider, expansionLogicProvider);
  }
}
