/*
 * Supplies SoundModule on each get() by resolving an IStateProvider and handing it to
 * UniverseModule.providesSoundModule, which builds a new SoundModule every call.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesSoundModuleFactory implements Factory<SoundModule> {
  private final UniverseModule module;

  private final Provider<IStateProvider> stateProvider;

  public UniverseModule_ProvidesSoundModuleFactory(UniverseModule module,
      Provider<IStateProvider> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public SoundModule get() {
    // The local variable shadows the module field, so this.module is needed to reach the
    // UniverseModule instance.
    SoundModule module = this.module.providesSoundModule(stateProvider.get());
    if (module == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return module;
  }

  public static Factory<SoundModule> create(UniverseModule module,
      Provider<IStateProvider> stateProvider) {
    return new UniverseModule_ProvidesSoundModuleFactory(module, stateProvider);
  }
}
