/*
 * Fills a SummaryFragment's injected fields. The BaseFragment injector runs first, then the
 * universe logic, ad service and player logic are taken from their providers and written straight
 * into the fragment's package-visible fields. create is a static factory that returns a new
 * injector built from the same four arguments.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<UniverseExpansionLogic> universeLogicProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  public SummaryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<AdService> adServiceProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.universeLogicProvider = universeLogicProvider;
    this.adServiceProvider = adServiceProvider;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    // A null target fails at once with an explicit message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call to injectMembers calls get() on every provider; whether the instances are shared
    // depends on how each provider is bound.
    instance.universeLogic = universeLogicProvider.get();
    instance.adService = adServiceProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<SummaryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<AdService> adServiceProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new SummaryFragment_MembersInjector(
        supertypeInjector, universeLogicProvider, adServiceProvider, playerLogicProvider);
  }
}
