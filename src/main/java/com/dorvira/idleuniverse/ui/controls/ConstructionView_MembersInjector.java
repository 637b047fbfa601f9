/*
 * Injects a ConstructionView by running the LinearLayout supertype injector and then setting
 * playerLogic and resourceManager from their providers, in that order. The constructor and the
 * static create factory only store the supertype injector and the two providers. Each
 * injectMembers call asks both providers again through get().
 */
package com.dorvira.idleuniverse.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionView_MembersInjector implements MembersInjector<ConstructionView> {
  private final MembersInjector<LinearLayout> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ConstructionView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.playerLogicProvider = playerLogicProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ConstructionView instance) {
    // Rejecting null first means that neither the supertype injector nor either provider is called
    // for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so the view's own two fields are set last.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ConstructionView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ConstructionView_MembersInjector(
        supertypeInjector, playerLogicProvider, resourceManagerProvider);
  }
}
