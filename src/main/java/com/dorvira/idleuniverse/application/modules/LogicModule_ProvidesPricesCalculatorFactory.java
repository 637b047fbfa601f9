/*
 * A Factory that asks LogicModule for the prices calculator on every get() and refuses a null
 * result.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IPricesCalculator;

import dagger.internal.Factory;

/**
 * Creates a new PricesCalculator on every get().
 */
public final class LogicModule_ProvidesPricesCalculatorFactory implements Factory<IPricesCalculator> {
  private final LogicModule module;

  public LogicModule_ProvidesPricesCalculatorFactory(LogicModule module) {
    this.module = module;
  }

  @Override
  public IPricesCalculator get() {
    // Because the provides method is not marked @Nullable, a null from the module fails here with
    // a NullPointerException instead of being injected.
    IPricesCalculator provided = module.providesPricesCalculator();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor but returns the instance typed as Factory.
   */
  public static Factory<IPricesCalculator> create(LogicModule module) {
    return new LogicModule_ProvidesPricesCalculatorFactory(module);
  }
}
