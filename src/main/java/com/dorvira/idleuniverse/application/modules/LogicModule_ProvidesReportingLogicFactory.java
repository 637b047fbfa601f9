/*
 * Builds the reporting logic by fetching shared preferences from its provider and passing them to
 * LogicModule.providesReportingLogic. Each get() call constructs a new ReportingLogic, since this
 * factory stores no result.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idleuniverse.logic.common.IReportingLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesReportingLogicFactory implements Factory<IReportingLogic> {
  private final LogicModule module;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  public LogicModule_ProvidesReportingLogicFactory(
      LogicModule module,
      Provider<ISharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Exactly one dependency is fetched per call, and its value is handed directly to the module
   * method.
   */
  @Override public IReportingLogic get() {  
    IReportingLogic provided = module.providesReportingLogic(sharedPreferencesProvider.get());
    // Throws only if providesReportingLogic is changed to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<IReportingLogic> create(
      LogicModule module,
      Provider<ISharedPreferences> sharedPreferencesProvider) {  
    return new LogicModule_ProvidesReportingLogicFactory(module, sharedPreferencesProvider);
  }
}
