/*
 * Builds IGoogleService by resolving six dependencies (player logic, state, current activity,
 * resource manager, leaderboard and time) and forwarding them to
 * ServicesModule.providesGoogleService. The constructor and create() only store the providers, and
 * all resolution happens inside get(). The module method is @Singleton, so the component reuses
 * one result. Calling this factory's get() directly builds a new GoogleService each time.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.common.IGoogleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_ProvidesGoogleServiceFactory implements Factory<IGoogleService> {
  private final ServicesModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IStateProvider> stateProvider;

  private final Provider<ICurrentActivityProvider> activityProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ILeaderboardProvider> leaderboardProvider;

  private final Provider<ITimeProvider> timeProvider;

  public ServicesModule_ProvidesGoogleServiceFactory(ServicesModule module,
      Provider<IPlayerLogic> playerLogicProvider, Provider<IStateProvider> stateProvider,
      Provider<ICurrentActivityProvider> activityProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ILeaderboardProvider> leaderboardProvider, Provider<ITimeProvider> timeProvider) {
    this.module = module;
    this.playerLogicProvider = playerLogicProvider;
    this.stateProvider = stateProvider;
    this.activityProvider = activityProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.leaderboardProvider = leaderboardProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public IGoogleService get() {
    // Arguments resolve left to right, so the player logic is built first. Each resolution may
    // construct a fresh object, because ResourceManager and ILeaderboardProvider come from
    // unscoped bindings.
    IGoogleService service = module.providesGoogleService(playerLogicProvider.get(), stateProvider.get(), activityProvider.get(), resourceManagerProvider.get(), leaderboardProvider.get(), timeProvider.get());
    // Enforces the binding's non-null contract at the point of creation.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  /**
   * Static entry point that gives the same result as calling the constructor with these arguments.
   */
  public static Factory<IGoogleService> create(ServicesModule module,
      Provider<IPlayerLogic> playerLogicProvider, Provider<IStateProvider> stateProvider,
      Provider<ICurrentActivityProvider> activityProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ILeaderboardProvider> leaderboardProvider, Provider<ITimeProvider> timeProvider) {
    return new ServicesModule_ProvidesGoogleServiceFactory(module, playerLogicProvider, stateProvider, activityProvider, resourceManagerProvider, leaderboardProvider, timeProvider);
  }
}
