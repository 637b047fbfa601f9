/*
 * Builds an IPlayerCreationLogic by fetching a genesis and a prices calculator and passing them to
 * LogicModule.providesPlayerCreationLogic. Because that module method calls new
 * UniversePlayerCreationLogic on every call, each get() here yields a fresh object, and nothing is
 * remembered between calls.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesPlayerCreationLogicFactory implements Factory<IPlayerCreationLogic> {
  private final LogicModule module;

  private final Provider<IGenesis> genesisProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public LogicModule_ProvidesPlayerCreationLogicFactory(
      LogicModule module,
      Provider<IGenesis> genesisProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    this.module = module;
    this.genesisProvider = genesisProvider;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  /**
   * Genesis is fetched before the prices calculator, in the order providesPlayerCreationLogic
   * declares its parameters.
   */
  @Override public IPlayerCreationLogic get() {  
    IPlayerCreationLogic provided = module.providesPlayerCreationLogic(genesisProvider.get(), pricesCalculatorProvider.get());
    // Throws only if the module method is changed to return null, since it currently always
    // constructs a new object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, returning the result typed as the Factory interface.
   */
  public static Factory<IPlayerCreationLogic> create(
      LogicModule module,
      Provider<IGenesis> genesisProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {  
    return new LogicModule_ProvidesPlayerCreationLogicFactory(module, genesisProvider, pricesCalculatorProvider);
  }
}
