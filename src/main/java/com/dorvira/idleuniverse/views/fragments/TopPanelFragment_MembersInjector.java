/*
 * Injects TopPanelFragment's player logic, universe expansion logic and state provider after first
 * running the injector for the Fragment superclass. The constructor stores the superclass injector
 * and the three providers, and create returns a new injector built from the same arguments.
 * injectMembers may be called more than once; each call runs get() on every provider and
 * overwrites the three fields.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.v4.app.Fragment;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopPanelFragment_MembersInjector implements MembersInjector<TopPanelFragment> {
  private final MembersInjector<Fragment> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<UniverseExpansionLogic> universeExpansionLogicProvider;

  private final Provider<IStateProvider> stateProvider;

  public TopPanelFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<IStateProvider> stateProvider) {
    this.supertypeInjector = supertypeInjector;
    this.playerLogicProvider = playerLogicProvider;
    this.universeExpansionLogicProvider = universeExpansionLogicProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public void injectMembers(TopPanelFragment instance) {
    // Rejects a null target before the superclass injector or any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Fragment injector runs first, so superclass fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.universeExpansionLogic = universeExpansionLogicProvider.get();
    instance.stateProvider = stateProvider.get();
  }

  public static MembersInjector<TopPanelFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<IStateProvider> stateProvider) {
    return new TopPanelFragment_MembersInjector(
        supertypeInjector,
        playerLogicProvider,
        universeExpansionLogicProvider,
        stateProvider);
  }
}
