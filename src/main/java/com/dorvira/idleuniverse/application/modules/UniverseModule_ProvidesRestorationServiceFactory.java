/*
 * Supplies IRestorationService by resolving an ITimeProvider and passing it to
 * UniverseModule.providesRestorationService, which wraps it in a new RestorationService. That
 * module method is @Singleton, so the component reuses one result, while a direct get() here
 * builds another.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IRestorationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesRestorationServiceFactory implements Factory<IRestorationService> {
  private final UniverseModule module;

  private final Provider<ITimeProvider> timeProvider;

  public UniverseModule_ProvidesRestorationServiceFactory(UniverseModule module,
      Provider<ITimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  @Override
  public IRestorationService get() {
    IRestorationService service = module.providesRestorationService(timeProvider.get());
    // Keeps the binding's non-null contract by failing here instead of at an injection point.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<IRestorationService> create(UniverseModule module,
      Provider<ITimeProvider> timeProvider) {
    return new UniverseModule_ProvidesRestorationServiceFactory(module, timeProvider);
  }
}
