/*
 * Fills a BlackHoleFragment's @Inject fields from Dagger providers. BaseFragment's injector runs
 * first, then each field takes one get() from its own provider. Whether that returns a shared or a
 * new object depends on how the provider is scoped.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlackHoleFragment_MembersInjector implements MembersInjector<BlackHoleFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UniverseExpansionLogic> universeLogicProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IGoogleService> googleServiceProvider;

  public BlackHoleFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.universeLogicProvider = universeLogicProvider;
    this.playerLogicProvider = playerLogicProvider;
    this.googleServiceProvider = googleServiceProvider;
  }

  @Override
  public void injectMembers(BlackHoleFragment instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass's own fields.
    supertypeInjector.injectMembers(instance);
    instance.universeLogic = universeLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.googleService = googleServiceProvider.get();
  }

  /**
   * Static factory matching the constructor. It takes the providers in the same order as the
   * fields they fill.
   */
  public static MembersInjector<BlackHoleFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    return new BlackHoleFragment_MembersInjector(supertypeInjector, universeLogicProvider, playerLogicProvider, googleServiceProvider);
  }
}
