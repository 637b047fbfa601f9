/*
 * Injects two fields of ResourceView from two providers: resourceManager, typed as
 * UniverseResourceManager, and playerLogic. This happens after the LinearLayout injector has
 * handled inherited members. A null target is rejected before anything runs, and create is a
 * static factory that mirrors the constructor's three arguments.
 */
package com.dorvira.idleworldbase.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idleworldbase.logic.utils.UniverseResourceManager;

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
    // These null checks are asserts only, so they run just when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(ResourceView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // resourceManager is assigned before playerLogic, each from one provider call per injection.
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<ResourceView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new ResourceView_MembersInjector(supertypeInjector, resourceManagerProvider, playerLogicProvider);
  }
}
