/*
 * Builds the game manager for Dagger injection. It holds the module and one Provider for each
 * collaborator. Each get() pulls a value from every provider, passes them in a fixed order to the
 * module's providesUniverseGameManager, and returns the result. A null result becomes an exception
 * instead of being handed on. The constructor and the static create method build the factory in
 * the same way.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the injection graph can call get() whenever an IGameManager is
 * needed.
 */
public final class UniverseModule_ProvidesUniverseGameManagerFactory implements Factory<IGameManager> {
  /**
   * The module whose provides method does the real construction; this class only gathers arguments
   * and checks the result.
   */
  private final UniverseModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IExpansionLogic> expansionLogicProvider;

  private final Provider<IPlayerCreationLogic> playerCreationLogicProvider;

  private final Provider<IStateProvider> stateProvider;

  private final Provider<ITimeProvider> timeProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<IGoogleService> googleServiceProvider;

  private final Provider<IRestorationService> restorationServiceProvider;

  public UniverseModule_ProvidesUniverseGameManagerFactory(UniverseModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider,
      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
      Provider<IStateProvider> stateProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<IGoogleService> googleServiceProvider,
      Provider<IRestorationService> restorationServiceProvider) {
    this.module = module;
    this.playerLogicProvider = playerLogicProvider;
    this.expansionLogicProvider = expansionLogicProvider;
    this.playerCreationLogicProvider = playerCreationLogicProvider;
    this.stateProvider = stateProvider;
    this.timeProvider = timeProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.googleServiceProvider = googleServiceProvider;
    this.restorationServiceProvider = restorationServiceProvider;
  }

  /**
   * Every provider is queried on each call, so those providers' own scoping decides whether
   * collaborators are shared or new per manager. The argument order must match the module method's
   * parameter list exactly.
   */
  @Override
  public IGameManager get() {    IGameManager provided = module.providesUniverseGameManager(playerLogicProvider.get(), expansionLogicProvider.get(), playerCreationLogicProvider.get(), stateProvider.get(), timeProvider.get(), networkServiceProvider.get(), googleServiceProvider.get(), restorationServiceProvider.get());
    // The provides method carries no @Nullable, so a null return breaks its contract; failing here
    // surfaces the problem at construction rather than later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;  }

  /**
   * Static equivalent of the constructor, returning the instance typed as the Factory interface.
   */
  public static Factory<IGameManager> create(UniverseModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider,
      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
      Provider<IStateProvider> stateProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<IGoogleService> googleServiceProvider,
      Provider<IRestorationService> restorationServiceProvider) {
    return new UniverseModule_ProvidesUniverseGameManagerFactory(module, playerLogicProvider, expansionLogicProvider, playerCreationLogicProvider, stateProvider, timeProvider, networkServiceProvider, googleServiceProvider, restorationServiceProvider);
  }
}
