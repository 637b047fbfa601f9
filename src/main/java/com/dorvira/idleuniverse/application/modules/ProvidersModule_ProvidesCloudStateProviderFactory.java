/*
 * Builds the cloud-backed IStateProvider on request: get() pulls one ISharedPreferences and one
 * ISavingLogic from their providers, hands both to ProvidersModule.providesCloudStateProvider and
 * rejects a null result. The constructor and the static create method only store the module and
 * providers, so nothing is resolved until get() runs.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesCloudStateProviderFactory implements Factory<IStateProvider> {
  private final ProvidersModule module;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<ISavingLogic> savingLogicProvider;

  public ProvidersModule_ProvidesCloudStateProviderFactory(ProvidersModule module,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ISavingLogic> savingLogicProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.savingLogicProvider = savingLogicProvider;
  }

  @Override
  public IStateProvider get() {
    // Java evaluates arguments left to right, so shared preferences are resolved before the saving
    // logic; nothing is cached here, so every get() asks both providers again.
    IStateProvider provider = module.providesCloudStateProvider(sharedPreferencesProvider.get(), savingLogicProvider.get());
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static Factory<IStateProvider> create(ProvidersModule module,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ISavingLogic> savingLogicProvider) {
    return new ProvidersModule_ProvidesCloudStateProviderFactory(module, sharedPreferencesProvider, savingLogicProvider);
  }
}
