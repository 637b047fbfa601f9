/*
 * Exposes UniverseConstructionLogic as IdleConstructionLogic by routing its provider's object
 * through LogicModule.providesIdleConstructionLogic. The same object comes back, so no second
 * construction logic is made here.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesIdleConstructionLogicFactory implements Factory<IdleConstructionLogic> {
  private final LogicModule module;

  private final Provider<UniverseConstructionLogic> universeConstructionLogicProvider;

  public LogicModule_ProvidesIdleConstructionLogicFactory(
      LogicModule module,
      Provider<UniverseConstructionLogic> universeConstructionLogicProvider) {
    this.module = module;
    this.universeConstructionLogicProvider = universeConstructionLogicProvider;
  }

  /**
   * Whatever the provider returns is passed straight through. A null from it reaches the check
   * below and becomes a NullPointerException rather than an injected null.
   */
  @Override public IdleConstructionLogic get() {  
    IdleConstructionLogic provided = module.providesIdleConstructionLogic(universeConstructionLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, typed as Factory<IdleConstructionLogic>.
   */
  public static Factory<IdleConstructionLogic> create(
      LogicModule module,
      Provider<UniverseConstructionLogic> universeConstructionLogicProvider) {  
    return new LogicModule_ProvidesIdleConstructionLogicFactory(module, universeConstructionLogicProvider);
  }
}
