/*
 * Fills WorldActivity's game-manager, restoration-service and ad-service fields after the
 * AbstractFlowrActivity<Flowr> injector has run for the base class. Subclass injectors such as
 * MainActivity_MembersInjector take a MembersInjector<WorldActivity> and call it first, so these
 * three fields are set before any subclass field. The providers are supplied once, through the
 * constructor or create, and queried on every injection.
 */
package com.dorvira.idleuniverse.views;

import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.fueled.flowr.AbstractFlowrActivity;
import com.fueled.flowr.Flowr;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorldActivity_MembersInjector implements MembersInjector<WorldActivity> {
  private final MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector;

  private final Provider<IGameManager> gameManagerProvider;

  private final Provider<IRestorationService> restorationServiceProvider;

  private final Provider<AdService> adServiceProvider;

  public WorldActivity_MembersInjector(
      MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector,
      Provider<IGameManager> gameManagerProvider,
      Provider<IRestorationService> restorationServiceProvider,
      Provider<AdService> adServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.gameManagerProvider = gameManagerProvider;
    this.restorationServiceProvider = restorationServiceProvider;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public void injectMembers(WorldActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Fields are set in this order. If a provider's get throws, the later fields are left
    // untouched.
    instance.gameManager = gameManagerProvider.get();
    instance.restorationService = restorationServiceProvider.get();
    instance.adService = adServiceProvider.get();
  }

  // Factory taking the same parameters, in the same order, as the constructor.
  public static MembersInjector<WorldActivity> create(
      MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector,
      Provider<IGameManager> gameManagerProvider,
      Provider<IRestorationService> restorationServiceProvider,
      Provider<AdService> adServiceProvider) {
    return new WorldActivity_MembersInjector(
        supertypeInjector,
        gameManagerProvider,
        restorationServiceProvider,
        adServiceProvider);
  }
}
