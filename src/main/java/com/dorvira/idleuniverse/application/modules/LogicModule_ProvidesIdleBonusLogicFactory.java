/*
 * Builds an IdleBonusLogic from a schema provider and the player logic by calling
 * LogicModule.providesIdleBonusLogic each time get() runs. It caches nothing, so repeated get()
 * calls give distinct objects unless something wrapping this factory keeps the first.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesIdleBonusLogicFactory implements Factory<IdleBonusLogic> {
  private final LogicModule module;

  private final Provider<ISchemaProvider> schemaProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  public LogicModule_ProvidesIdleBonusLogicFactory(
      LogicModule module,
      Provider<ISchemaProvider> schemaProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    this.module = module;
    this.schemaProvider = schemaProvider;
    this.playerLogicProvider = playerLogicProvider;
  }

  /**
   * The schema is fetched before the player logic, matching the parameter order of
   * providesIdleBonusLogic.
   */
  @Override public IdleBonusLogic get() {  
    IdleBonusLogic provided = module.providesIdleBonusLogic(schemaProvider.get(), playerLogicProvider.get());
    // The module method builds a new IdleBonusLogic, so this guard throws only if that method is
    // changed to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<IdleBonusLogic> create(
      LogicModule module,
      Provider<ISchemaProvider> schemaProvider,
      Provider<IPlayerLogic> playerLogicProvider) {  
    return new LogicModule_ProvidesIdleBonusLogicFactory(module, schemaProvider, playerLogicProvider);
  }
}
