/*
 * Injects a CostView. The LinearLayout supertype injector runs first, and then the view's
 * resourceManager field receives a UniverseResourceManager from the provider. Only injectMembers
 * does any work; the constructor and create just keep the two collaborators for later calls.
 */
package com.dorvira.idleuniverse.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CostView_MembersInjector implements MembersInjector<CostView> {
  private final MembersInjector<LinearLayout> supertypeInjector;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public CostView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(CostView instance) {
    // A null target throws NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider supplies the UniverseResourceManager type here, so the view's field must accept
    // that type.
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<CostView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new CostView_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
