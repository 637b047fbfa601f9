/*
 * Fills SettingsFragment's injected fields from one Provider per dependency. injectMembers first
 * runs the BaseFragment injector, then calls get once on each provider and assigns the result, so
 * each injection takes whatever instance its provider returns at that moment. create is a static
 * factory that does the same as the constructor.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  /**
   * Holds a Provider for the state provider, not the IStateProvider itself, despite lacking the
   * Provider suffix the other fields use.
   */
  private final Provider<IStateProvider> stateProvider;

  private final Provider<SoundModule> soundModuleProvider;

  private final Provider<UniverseExpansionLogic> universeExpansionLogicProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IGoogleService> googleServiceProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IStateProvider> stateProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.stateProvider = stateProvider;
    this.soundModuleProvider = soundModuleProvider;
    this.universeExpansionLogicProvider = universeExpansionLogicProvider;
    this.playerLogicProvider = playerLogicProvider;
    this.googleServiceProvider = googleServiceProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null instance is rejected before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, so BaseFragment's dependencies are set before this
    // class's five fields.
    supertypeInjector.injectMembers(instance);
    instance.stateProvider = stateProvider.get();
    instance.soundModule = soundModuleProvider.get();
    instance.universeExpansionLogic = universeExpansionLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.googleService = googleServiceProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IStateProvider> stateProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    return new SettingsFragment_MembersInjector(
        supertypeInjector,
        stateProvider,
        soundModuleProvider,
        universeExpansionLogicProvider,
        playerLogicProvider,
        googleServiceProvider);
  }
}
