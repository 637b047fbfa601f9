/*
 * Exposes a Genesis instance under the BaseGenesis type: get() resolves Genesis and passes it
 * through UniverseModule.providesBaseGenesis, which returns it unchanged.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.BaseGenesis;
import com.dorvira.idleuniverse.logic.Genesis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesBaseGenesisFactory implements Factory<BaseGenesis> {
  private final UniverseModule module;

  private final Provider<Genesis> genesisProvider;

  public UniverseModule_ProvidesBaseGenesisFactory(UniverseModule module,
      Provider<Genesis> genesisProvider) {
    this.module = module;
    this.genesisProvider = genesisProvider;
  }

  @Override
  public BaseGenesis get() {
    BaseGenesis genesis = module.providesBaseGenesis(genesisProvider.get());
    // The module method returns its argument, so this check can only fire if the Genesis provider
    // itself returns null.
    if (genesis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return genesis;
  }

  public static Factory<BaseGenesis> create(UniverseModule module,
      Provider<Genesis> genesisProvider) {
    return new UniverseModule_ProvidesBaseGenesisFactory(module, genesisProvider);
  }
}
