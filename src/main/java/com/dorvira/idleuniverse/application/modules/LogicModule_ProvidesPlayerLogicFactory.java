/*
 * Builds the player logic from five collaborators by fetching each from its provider and passing
 * them to LogicModule.providesPlayerLogic. The five are player creation logic, genesis, state
 * provider, prices calculator and time provider. Every get() call performs a full build, so this
 * factory by itself does not make the binding single-instance.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each of the five providers corresponds to one parameter of providesPlayerLogic, in the same
 * order.
 */
public final class LogicModule_ProvidesPlayerLogicFactory implements Factory<IPlayerLogic> {
  private final LogicModule module;

  private final Provider<IPlayerCreationLogic> playerCreationLogicProvider;

  private final Provider<IGenesis> genesisProvider;

  private final Provider<IStateProvider> stateProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  private final Provider<ITimeProvider> timeProvider;

  public LogicModule_ProvidesPlayerLogicFactory(
      LogicModule module,
      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<IStateProvider> stateProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<ITimeProvider> timeProvider) {
    this.module = module;
    this.playerCreationLogicProvider = playerCreationLogicProvider;
    this.genesisProvider = genesisProvider;
    this.stateProvider = stateProvider;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * The five providers are called left to right: creation logic first, time provider last. Each
   * call may trigger construction of that dependency's own graph before the next one starts.
   */
  @Override public IPlayerLogic get() {  
    IPlayerLogic provided = module.providesPlayerLogic(playerCreationLogicProvider.get(), genesisProvider.get(), stateProvider.get(), pricesCalculatorProvider.get(), timeProvider.get());
    // PlayerLogic is always built with new in the module, so this guard fires only if that method
    // is altered to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor that takes the same six arguments in the same order and
   * returns the factory as Factory<IPlayerLogic>.
   */
  public static Factory<IPlayerLogic> create(
      LogicModule module,
      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<IStateProvider> stateProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<ITimeProvider> timeProvider) {  
    return new LogicModule_ProvidesPlayerLogicFactory(module, playerCreationLogicProvider, genesisProvider, stateProvider, pricesCalculatorProvider, timeProvider);
  }
}
