/*
 * Injects a ResourceView. injectMembers delegates to the LinearLayout supertype injector, then
 * sets resourceManager to a UniverseResourceManager and playerLogic to an IPlayerLogic from their
 * providers. The constructor and the static create factory only keep these three collaborators,
 * and each injectMembers call asks both providers again.
 */
package com.dorvira.idleuniverse.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceView_MembersInjector implements MembersInjector<ResourceView> {
  private final MembersInjector<LinearLayout> supertypeInjector;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  public ResourceView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    this.supertypeInjector = supertypeInjector;
    this.resourceManagerProvider = resourceManagerProvider;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(ResourceView instance) {
    // Checking for null first keeps the supertype injector and both providers from being called on
    // a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes before the two field assignments below.
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<ResourceView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new ResourceView_MembersInjector(
        supertypeInjector, resourceManagerProvider, playerLogicProvider);
  }
}
