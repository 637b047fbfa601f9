/*
 * Supplies ILeaderboardProvider by passing one resolved IStateProvider to
 * ServicesModule.providesLeaderboardProvider on each get(). The module binding is unscoped, so
 * every call yields a new LeaderboardProvider.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_ProvidesLeaderboardProviderFactory implements Factory<ILeaderboardProvider> {
  private final ServicesModule module;

  private final Provider<IStateProvider> stateProvider;

  public ServicesModule_ProvidesLeaderboardProviderFactory(ServicesModule module,
      Provider<IStateProvider> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public ILeaderboardProvider get() {
    ILeaderboardProvider provider = module.providesLeaderboardProvider(stateProvider.get());
    // A null from the module is turned into NullPointerException here, so it never reaches an
    // injection point.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static Factory<ILeaderboardProvider> create(ServicesModule module,
      Provider<IStateProvider> stateProvider) {
    return new ServicesModule_ProvidesLeaderboardProviderFactory(module, stateProvider);
  }
}
