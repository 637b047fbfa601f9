/*
 * Builds the saving logic from a time provider by calling LogicModule.providesSavingLogic. Each
 * get() call yields a new SavingLogic, which matches the module method carrying no scope.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesSavingLogicFactory implements Factory<ISavingLogic> {
  private final LogicModule module;

  private final Provider<ITimeProvider> timeProvider;

  public LogicModule_ProvidesSavingLogicFactory(
      LogicModule module,
      Provider<ITimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  /**
   * The time provider is fetched on every call, so each saving logic gets whatever that provider
   * supplies at that moment.
   */
  @Override public ISavingLogic get() {  
    ISavingLogic provided = module.providesSavingLogic(timeProvider.get());
    // Guards the non-null contract; the module always constructs a new object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISavingLogic> create(
      LogicModule module,
      Provider<ITimeProvider> timeProvider) {  
    return new LogicModule_ProvidesSavingLogicFactory(module, timeProvider);
  }
}
