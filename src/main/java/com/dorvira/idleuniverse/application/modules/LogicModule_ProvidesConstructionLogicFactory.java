/*
 * Builds a UniverseConstructionLogic on demand. It pulls the player logic, expansion logic and
 * schema provider from the providers it was given and hands them to
 * LogicModule.providesConstructionLogic. The factory keeps no instance: every get() call repeats
 * the whole build, so it does no caching itself and reuse of the scoped object must come from
 * whatever wraps it.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesConstructionLogicFactory implements Factory<UniverseConstructionLogic> {
  private final LogicModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IExpansionLogic> expansionLogicProvider;

  private final Provider<ISchemaProvider> constructionSchemaProvider;

  public LogicModule_ProvidesConstructionLogicFactory(
      LogicModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider,
      Provider<ISchemaProvider> constructionSchemaProvider) {
    this.module = module;
    this.playerLogicProvider = playerLogicProvider;
    this.expansionLogicProvider = expansionLogicProvider;
    this.constructionSchemaProvider = constructionSchemaProvider;
  }

  /**
   * Arguments are fetched left to right, as Java evaluates call arguments: player logic, then
   * expansion logic, then schema. Each fetch may itself build its object.
   */
  @Override public UniverseConstructionLogic get() {  
    UniverseConstructionLogic provided = module.providesConstructionLogic(playerLogicProvider.get(), expansionLogicProvider.get(), constructionSchemaProvider.get());
    // Enforces the non-null contract of the binding. The module method currently returns a new
    // object every time, so this throws only if that method is changed to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor that hands back the result typed as the Factory
   * interface.
   */
  public static Factory<UniverseConstructionLogic> create(
      LogicModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider,
      Provider<ISchemaProvider> constructionSchemaProvider) {  
    return new LogicModule_ProvidesConstructionLogicFactory(module, playerLogicProvider, expansionLogicProvider, constructionSchemaProvider);
  }
}
