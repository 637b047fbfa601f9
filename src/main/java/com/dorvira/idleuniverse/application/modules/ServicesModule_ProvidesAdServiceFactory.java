/*
 * A Factory for AdService: each get() fetches the expansion logic from its provider and passes it
 * to ServicesModule, rejecting a null service.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.service.AdService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AdService with the expansion logic on every get(); the component caches it.
 */
public final class ServicesModule_ProvidesAdServiceFactory implements Factory<AdService> {
  private final ServicesModule module;

  /**
   * Kept as a Provider, not as an instance, so the expansion logic is resolved only when get()
   * runs.
   */
  private final Provider<IExpansionLogic> expansionLogicProvider;

  public ServicesModule_ProvidesAdServiceFactory(ServicesModule module,
      Provider<IExpansionLogic> expansionLogicProvider) {
    this.module = module;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public AdService get() {
    // Whether AdServices share one expansion logic depends on how that provider is scoped, since
    // it is asked again on each call.
    AdService provided = module.providesAdService(expansionLogicProvider.get());
    // Null is refused because the provides method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AdService> create(ServicesModule module,
      Provider<IExpansionLogic> expansionLogicProvider) {
    return new ServicesModule_ProvidesAdServiceFactory(module, expansionLogicProvider);
  }
}
