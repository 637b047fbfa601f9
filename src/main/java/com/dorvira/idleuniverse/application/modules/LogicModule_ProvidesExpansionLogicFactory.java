/*
 * Exposes UniverseExpansionLogic under the IExpansionLogic interface by passing the object from
 * its provider straight through LogicModule.providesExpansionLogic. No new logic object is built
 * here.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesExpansionLogicFactory implements Factory<IExpansionLogic> {
  private final LogicModule module;

  private final Provider<UniverseExpansionLogic> expansionLogicProvider;

  public LogicModule_ProvidesExpansionLogicFactory(
      LogicModule module,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    this.module = module;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  /**
   * Returns whatever the provider supplies. If the provider yielded null, the pass-through method
   * would hand it back and the check below would throw instead of passing null on.
   */
  @Override public IExpansionLogic get() {  
    IExpansionLogic provided = module.providesExpansionLogic(expansionLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, typed as Factory<IExpansionLogic>.
   */
  public static Factory<IExpansionLogic> create(
      LogicModule module,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {  
    return new LogicModule_ProvidesExpansionLogicFactory(module, expansionLogicProvider);
  }
}
