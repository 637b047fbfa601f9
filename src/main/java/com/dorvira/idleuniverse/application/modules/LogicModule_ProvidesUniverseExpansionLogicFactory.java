/*
 * Builds a UniverseExpansionLogic from the player logic, state provider, restoration service and
 * bonus logic via LogicModule.providesUniverseExpansionLogic. Every get() call fetches all four
 * dependencies and builds a new object. The factory keeps no result, so any single-instance
 * behaviour must come from something wrapping it.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its output also feeds the IExpansionLogic and, through construction and scientists logic, much
 * of the rest of LogicModule.
 */
public final class LogicModule_ProvidesUniverseExpansionLogicFactory implements Factory<UniverseExpansionLogic> {
  private final LogicModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IStateProvider> stateProvider;

  private final Provider<IRestorationService> restorationServiceProvider;

  private final Provider<IdleBonusLogic> bonusLogicProvider;

  public LogicModule_ProvidesUniverseExpansionLogicFactory(
      LogicModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProvider,
      Provider<IRestorationService> restorationServiceProvider,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    this.module = module;
    this.playerLogicProvider = playerLogicProvider;
    this.stateProvider = stateProvider;
    this.restorationServiceProvider = restorationServiceProvider;
    this.bonusLogicProvider = bonusLogicProvider;
  }

  /**
   * The four providers are called left to right: player logic, state, restoration service, then
   * bonus logic. Bonus logic's own build may fetch player logic again.
   */
  @Override public UniverseExpansionLogic get() {  
    UniverseExpansionLogic provided = module.providesUniverseExpansionLogic(playerLogicProvider.get(), stateProvider.get(), restorationServiceProvider.get(), bonusLogicProvider.get());
    // Guards against a null result; the module always constructs a new object, so this fires only
    // if that changes.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor that takes the module and four providers and returns the
   * result typed as the Factory interface.
   */
  public static Factory<UniverseExpansionLogic> create(
      LogicModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProvider,
      Provider<IRestorationService> restorationServiceProvider,
      Provider<IdleBonusLogic> bonusLogicProvider) {  
    return new LogicModule_ProvidesUniverseExpansionLogicFactory(module, playerLogicProvider, stateProvider, restorationServiceProvider, bonusLogicProvider);
  }
}
