/*
 * Injects a MainFragment. BaseFragment members come first, then player logic, expansion logic, a
 * resource manager and shared preferences, each from its own provider. Fields are assigned in
 * declaration order, one get() each.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<UniverseExpansionLogic> universeExpansionLogicProvider;
  /**
   * Typed ResourceManager, whereas ScientistFragment's injector supplies a UniverseResourceManager
   * to its field of the same name.
   */
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<ISharedPreferences> sharedPrefsProvider;

  public MainFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ISharedPreferences> sharedPrefsProvider) {
    this.supertypeInjector = supertypeInjector;
    this.playerLogicProvider = playerLogicProvider;
    this.universeExpansionLogicProvider = universeExpansionLogicProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before the four subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.universeExpansionLogic = universeExpansionLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.sharedPrefs = sharedPrefsProvider.get();
  }

  /**
   * Static factory matching the constructor. The five arguments are in the same order as the
   * fields they fill.
   */
  public static MembersInjector<MainFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ISharedPreferences> sharedPrefsProvider) {
    return new MainFragment_MembersInjector(supertypeInjector, playerLogicProvider, universeExpansionLogicProvider, resourceManagerProvider, sharedPrefsProvider);
  }
}
