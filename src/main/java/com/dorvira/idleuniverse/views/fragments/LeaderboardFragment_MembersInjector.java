/*
 * Injects a LeaderboardFragment with BaseFragment members first, then its player logic and Google
 * service, each from its own provider.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.common.IGoogleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IGoogleService> googleServiceProvider;

  public LeaderboardFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.playerLogicProvider = playerLogicProvider;
    this.googleServiceProvider = googleServiceProvider;
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection runs first, so base members are set before the subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    // Each injection calls get() once per provider.
    instance.googleService = googleServiceProvider.get();
  }

  /**
   * Static factory matching the constructor. Each call builds a separate injector.
   */
  public static MembersInjector<LeaderboardFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    return new LeaderboardFragment_MembersInjector(supertypeInjector, playerLogicProvider, googleServiceProvider);
  }
}
