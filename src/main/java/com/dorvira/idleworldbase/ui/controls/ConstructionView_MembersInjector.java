/*
 * Injects the two fields of ConstructionView, playerLogic and resourceManager, each from its own
 * provider, after the LinearLayout injector has handled inherited members. A null target is
 * rejected with NullPointerException before any work is done. The static create method wraps the
 * constructor with the same three arguments.
 */
package com.dorvira.idleworldbase.ui.controls;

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
    // Each provider is checked only by assert, which does nothing unless assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ConstructionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The fields are set one after another, playerLogic and then resourceManager, with one
    // provider call each per injection.
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ConstructionView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ConstructionView_MembersInjector(supertypeInjector, playerLogicProvider, resourceManagerProvider);
  }
}
